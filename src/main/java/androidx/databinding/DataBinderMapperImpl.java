package androidx.databinding;

/**
 * The app's merged binder mapper: each module's generated mapper is added here.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  /**
   * One generated mapper per module; a new binding module needs a line here.
   */
  DataBinderMapperImpl() {
    addMapper(new com.fenvodor.accesscard.DataBinderMapperImpl());
    addMapper(new com.rainy.ui_view.DataBinderMapperImpl());
    addMapper(new com.welsalia.common.DataBinderMapperImpl());
  }
}
