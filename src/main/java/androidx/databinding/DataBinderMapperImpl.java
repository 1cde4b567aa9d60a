package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil instantiates by this name. The data-binding compiler
 * normally writes it; here it is kept by hand and adds the app's own mapper (which brings in the
 * base adapters mapper through collectDependencies).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.prividor.touristrunning.DataBinderMapperImpl());
  }
}
