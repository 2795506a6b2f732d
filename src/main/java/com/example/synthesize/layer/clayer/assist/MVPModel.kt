package com.example.synthesize.layer.clayer.assist

import android.content.Context

/**
 * 业务模型
 */
abstract class MVPModel (context: Context) : MVPContract.Model {
}
