package itemlist

import model.SkuConfigAttrib
import types.TypeReference

/**
 * Subclassing fixes ArrayList<SkuConfigAttrib> as the superclass type argument, which reflection
 * can read despite erasure.
 */
class ItemList : TypeReference<ArrayList<SkuConfigAttrib>>() {
}
