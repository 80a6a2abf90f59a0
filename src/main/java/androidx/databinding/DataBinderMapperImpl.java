package androidx.databinding;

/**
 * The app-level data-binding mapper that DataBindingUtil creates (the class the data-binding
 * compiler generates for the app module). It adds the app's own mapper; MergedDataBinderMapper then
 * adds the mappers that one lists in collectDependencies (the library modules' and the base
 * adapters'), and asks each in turn.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.huawei.lives.DataBinderMapperImpl());
    }
}
