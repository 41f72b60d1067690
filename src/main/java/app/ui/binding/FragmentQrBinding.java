/*
 * Holds the barcode scanner view of the QR screen. bind attaches a binding to an inflated root
 * using the fragment_qr layout id.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import app.databinding.LayoutIds;

public abstract class FragmentQrBinding extends ViewDataBinding {
    public final DecoratedBarcodeView scannerView;

    /**
     * Uses the default DataBindingComponent and casts the result, so the binding for fragment_qr
     * must extend this class.
     */
    public static FragmentQrBinding bind(View root) {
        return (FragmentQrBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), root
                , LayoutIds.fragment_qr);
    }

    /**
     * The scanner view is passed in already cast by the subclass.
     */
    public FragmentQrBinding(Object _bindingComponent, View _root, int _localFieldCount
            , DecoratedBarcodeView scannerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.scannerView = scannerView;
    }
}
