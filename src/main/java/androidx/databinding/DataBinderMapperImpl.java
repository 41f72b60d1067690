// Stand-in for the class the data-binding compiler generates for the app module (DataBindingUtil loads it
// by this name): the app's mapper, which consults the library and ott mappers in turn.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new app.main.LayoutBinderMapper());
    }
}
