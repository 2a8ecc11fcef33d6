package dashboard

import androidx.lifecycle.Observer
import cache.FlexFormCache
import `in`.soltazo.partnerconnect.rest.base.GenericResponse
import `in`.soltazo.partnerconnect.rest.response.flexi_form.BribeNixType

/**
 * Fills the flex-form type cache from the server list; failures leave it empty, so the next
 * dashboard view asks again.
 */
object FlexFormTypesHandler : Observer<GenericResponse<List<BribeNixType>>?> {

    override fun onChanged(value: GenericResponse<List<BribeNixType>>?) {
        val types = value?.t
        if (value == null || value.errorStatus || types == null) return
        FlexFormCache.bribeNixTypes.clear()
        FlexFormCache.bribeNixTypes.addAll(types)
    }
}
