package reward.catalogue

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.soltazo.partnerconnect.rest.paging_3.repo.RewardCatalogueRepo
import `in`.soltazo.partnerconnect.rest.response.reward.transaction.RewardTransactionsResponse

/*
 * Reads of the reward catalogue screen's state as its handlers write them: the view model is set
 * in onCreateView before any handler runs, and the binding's balance and list slots hold a
 * TextView and a RecyclerView.
 */

internal var RewardCatalogueViewModel?.transactionsResponse: RewardTransactionsResponse?
    get() = this!!.transactionsResponse
    set(value) {
        this!!.transactionsResponse = value
    }

internal val RewardCatalogueViewModel?.repo: RewardCatalogueRepo
    get() = this!!.repo

internal val RewardCatalogueRepo.resultStream
    get() = getResultStream()

internal var View.text: CharSequence?
    get() = (this as TextView).text
    set(value) {
        (this as TextView).text = value
    }

internal var View.adapter: RecyclerView.Adapter<*>?
    get() = (this as RecyclerView).adapter
    set(value) {
        (this as RecyclerView).adapter = value
    }
