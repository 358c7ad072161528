/*
 * Stand-in for the androidx.databinding.DataBinderMapperImpl that the data-binding compiler (not
 * served) writes into an app: the merged mapper DataBindingUtil asks, holding the app's mapper.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.beldera.security.vpn.DataBinderMapperImpl());
    }
}
