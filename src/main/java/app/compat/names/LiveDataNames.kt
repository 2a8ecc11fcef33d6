// The decompiled callers name LiveData's members by their obfuscated names; these forward each
// one to the real member, so the callers' lines stay as they are.
package app.compat.names

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/** setValue */
fun <T> MutableLiveData<T>.k(value: T) = setValue(value)

/** postValue */
fun <T> MutableLiveData<T>.i(value: T) = postValue(value)

/** observe */
fun <T> LiveData<T>.e(owner: LifecycleOwner, observer: Observer<in T>) = observe(owner, observer)
