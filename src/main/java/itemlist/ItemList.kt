/*
 * A Gson TypeToken subclass that captures ArrayList<SkuConfigAttrib> as a type, so Gson can
 * deserialize that generic list.
 */
package itemlist

import app.skuconfig.SkuConfigAttrib
import com.google.gson.reflect.TypeToken

class ItemList : TypeToken<ArrayList<SkuConfigAttrib>>() {
}
