/*
 * Supplies a CalendarItemStyle. The nested wrapper class forwards getStyle to a delegate given at
 * construction.
 */
package app.calendar.listener;

import com.briveren.vnptmedia.soft.vnptpaysdkfull.model.calendar.model.CalendarItemStyle;

/**
 * A style provider interface
 */
public interface StyleProvider {

    CalendarItemStyle getStyle();

    class StyleProviderWrapper implements StyleProvider {

        public final StyleProvider delegate;

        public StyleProviderWrapper(StyleProvider delegate) {
            this.delegate = delegate;
        }

        @Override
        public CalendarItemStyle getStyle() {
            // The delegate must be non-null by the time getStyle is called.
            return delegate.getStyle();
        }
    }
}
