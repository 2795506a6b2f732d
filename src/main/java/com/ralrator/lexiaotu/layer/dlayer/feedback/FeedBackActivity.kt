/*
 * Runs a feedback screen with a text field whose character count is shown live in num, and a
 * submit button that refuses empty input. A non-empty submit shows a progress dialog and starts a
 * one-second Timer. The Timer's onFinish dismisses the dialog, clears the field and shows a popup,
 * and submit does nothing else. initView must run first, because it binds the two include bindings
 * and wires the listeners that onClick relies on.
 */
package com.ralrator.lexiaotu.layer.dlayer.feedback

import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import com.example.synthesize.common.Tool
import com.example.synthesize.custom.Hint
import com.example.synthesize.layer.blayer.assist.BaseInfo
import com.example.synthesize.layer.clayer.MVPActivity
import com.example.synthesize.layer.clayer.assist.MVPContract
import com.example.synthesize.layer.clayer.base.BasePresenter
import com.ralrator.lexiaotu.R
import com.ralrator.lexiaotu.databinding.ActivityFeedbackBinding
import com.ralrator.lexiaotu.databinding.IncludeEscTitleBinding
import com.ralrator.lexiaotu.databinding.IncludeSubmitBinding
import com.ralrator.lexiaotu.external.view.Popup

class FeedBackActivity<M:MVPContract.Model,V:MVPContract.View,P:MVPContract.Presenter<M,V,I>,B:ActivityFeedbackBinding,I:BaseInfo> :
    MVPActivity<M,V,P,B,I>() , MVPContract.View , View.OnClickListener {

    /**
     * Both are bound over binding.root in initView, and since they are lateinit, reading either
     * before initView throws.
     */
    lateinit var bindingET:IncludeEscTitleBinding
    lateinit var bindingSB:IncludeSubmitBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        Tool.setStatusBar(this,true)
    }

    override fun initBindLayout(): Int {
        return R.layout.activity_feedback
    }

    override fun initView() {
        bindingET = IncludeEscTitleBinding.bind(binding.root)
        bindingSB = IncludeSubmitBinding.bind(binding.root)
        bindingET.esc.setOnClickListener(this)
        bindingSB.submit.setOnClickListener(this)
        bindingSB.submit.text = "立即提交"
        bindingET.title.text = "问题反馈"
        binding.edittext.addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(s: Editable) {
                // Emptying the field sets the counter back to "0".
                if(!TextUtils.isEmpty(s.toString())){
                    // The count is the length in UTF-16 chars, so typing "abc" shows "3".
                    binding.num.text = s.toString().length.toString()
                } else {
                    binding.num.text = "0"
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        })
    }


    override fun initPresenter(): P {
        // Builds a plain BasePresenter and casts it to P; because of type erasure the cast is not
        // checked at runtime.
        return BasePresenter<M,V,I>(context) as P
    }

    override fun onClick(v: View?) {
        if(v == bindingET.esc){
            this.finishMVPActivity()
        }else if(v == bindingSB.submit){
            // Only null or zero-length text is refused, so input made only of spaces still reaches
            // timeInit.
            if(binding.edittext.text.isNullOrEmpty()){
                Hint.showToast(this,"请输入您要反馈的内容~", Toast.LENGTH_SHORT)
            }else {
                timeInit()
            }
        }
    }

    fun timeInit(){
        Popup.showProgresPostDialog(this,"提交中，请等待几秒")
        // A 1000 ms timer with a 1000 ms interval does nothing in onTick and finishes after about
        // a second; each valid click starts a new one.
        Timer(1000,1000).start()
    }

    /**
     * Inner so that onFinish can reach binding and the activity instance.
     */
    inner class Timer(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {
        override fun onFinish() {
            Popup.popupPostDismiss()
            // The setText("") below sets it to "0" again through afterTextChanged.
            binding.num.text = "0"
            binding.edittext.setText("")
            Popup.popupToast(this@FeedBackActivity,"提交成功",2000)
        }

        override fun onTick(millisUntilFinished: Long) {
        }
    }
}
