/*
 * Adapts a paging load request into a DataSourceParams holding its LoadType and key. It passes
 * that, this source and the original params as a LoadAction to androidx.activity.n_2.m0 and
 * returns the resulting LoadResult. pageSize uses Int.MIN_VALUE as a not-set marker and is filled
 * once, on the first load that finds it unset.
 */
package app.paging

class LegacyPagingSource<Key : Any, Value : Any> : PagingSource<Key, Value>() {

    @JvmField
    var pageSize: Int = Int.MIN_VALUE

    override val jumpingSupported: Boolean
        get() = throw NullPointerException()

    override suspend fun load(params: LoadParams<Key>): LoadResult<Key, Value> {

        // The when is exhaustive over the three LoadParams subclasses, so no else branch is
        // needed.
        val type = when (params) {
            is LoadParams.Refresh<Key> -> LoadType.REFRESH
            is LoadParams.Append<Key> -> LoadType.APPEND
            is LoadParams.Prepend<Key> -> LoadType.PREPEND
        }

        if (pageSize == Int.MIN_VALUE) {
            // Page size was never set; warn and estimate it from the requested load size.
            println(
                """
                |WARNING: pageSize on the LegacyPagingSource is not set.
                |When using legacy DataSource / DataSourceFactory with Paging3, page size
                |should've been set by the paging library but it is not set yet.
                |
                |If you are seeing this message in tests where you are testing DataSource
                |in isolation (without a Pager), it is expected and page size will be estimated
                |based on parameters.
                |
                |If you are seeing this message despite using a Pager, please file a bug:
                |https://issuetracker.google.com/issues/new?component=413106
            """.trimMargin()
            )
            // For example, a refresh with loadSize 60 gives pageSize 20, while a refresh with 50
            // or an append with 20 keeps the load size as is. Later loads reuse this value.
            pageSize = if (params is PagingSource.LoadParams.Refresh && params.loadSize % 3 == 0) {
                // A refresh load size that divides by 3 is taken as three pages.
                params.loadSize / 3
            } else {
                params.loadSize
            }
        }

        val state = DataSourceParams(type, params.key)

        return androidx.activity.n_2.m0(
            null,
            LoadAction(this@LegacyPagingSource, state, params)
        )
    }

    override fun getRefreshKey(state: PagingState<Key, Value>): Key? {
        throw NullPointerException()
    }

}
