/*
 * Wraps one observable info value of type T in an AndroidViewModel, which setInfo replaces.
 */
package com.example.synthesize.layer.blayer.assist

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

class BaseViewModel <T> (application: Application) :
    AndroidViewModel(application) {
    val info: MutableLiveData<T> = MutableLiveData<T>()

    override fun onCleared() {
        super.onCleared()
    }

    /**
     * Assigns the value directly, so it must be called on the main thread.
     */
    fun setInfo(info : T){
        this.info.value = info
    }
}
