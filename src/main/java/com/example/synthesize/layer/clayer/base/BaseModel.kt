/*
 * Model with no behaviour of its own, which BasePresenter returns as its model.
 */
package com.example.synthesize.layer.clayer.base

import android.content.Context
import com.example.synthesize.layer.clayer.assist.MVPContract
import com.example.synthesize.layer.clayer.assist.MVPModel

class BaseModel(context: Context) : MVPModel(context), MVPContract.Model {

}
