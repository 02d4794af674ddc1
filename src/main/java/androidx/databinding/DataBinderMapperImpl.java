/*
 * Root data-binding mapper; its constructor registers the app's mapper, which answers every layout
 * lookup.
 */
package androidx.databinding;

/**
 * The root mapper that DataBindingUtil loads by this name: it hands each layout to the app's
 * mapper (and, through it, the library's).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new canada.job.search.DataBinderMapperImpl());
    }
}
