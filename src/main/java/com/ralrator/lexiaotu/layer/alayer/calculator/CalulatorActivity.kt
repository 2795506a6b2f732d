/*
 * Shows a calculator keypad that also works as a password gate. Each key press changes an
 * expression string and a parallel record string, shows the expression, then checks the input
 * against the stored password. In normal mode "=" evaluates through count(), and the activity
 * finishes with result 10 when the input matches the stored password or, if none is stored, a
 * fixed entry. When entrance is "password", operators, "=" and "." are ignored. Once four
 * characters are typed, the value is saved and a popup offers to reset or confirm. initView must
 * run before onClick, since it wires the buttons and title bar and reads the stored password.
 */
package com.ralrator.lexiaotu.layer.alayer.calculator

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.PopupWindow
import com.example.synthesize.common.ReadAndWrite
import com.example.synthesize.common.Tool
import com.example.synthesize.essential.EventAny
import com.example.synthesize.layer.blayer.assist.BaseInfo
import com.example.synthesize.layer.clayer.MVPActivity
import com.example.synthesize.layer.clayer.assist.MVPContract
import com.example.synthesize.layer.clayer.base.BasePresenter
import com.ralrator.lexiaotu.R
import com.ralrator.lexiaotu.databinding.ActivityCalulatorBinding
import com.ralrator.lexiaotu.databinding.IncludeEscTitleBinding
import com.ralrator.lexiaotu.external.view.Popup
import com.ralrator.lexiaotu.layer.blayer.main.join.ADInfo

class CalulatorActivity<M : MVPContract.Model, V : MVPContract.View, P : MVPContract.Presenter<M, V, I>, B : ActivityCalulatorBinding, I : BaseInfo> : MVPActivity<M, V, P, B, I>(), MVPContract.View, View.OnClickListener {
    lateinit var bindingET: IncludeEscTitleBinding
    /**
     * Filled from ids in initView, so its size must equal the length of ids.
     */
    private val buttons = arrayOfNulls<Button>(18)
    /**
     * Set by "=", so the next key press starts a fresh expression instead of appending to the
     * result.
     */
    private var end = false
    private var expression = ""
    // 0: last input was a digit, 1: decimal point, 2: operator (or nothing yet)
    private var countOperate = 2
    /**
     * Follows expression character by character, except that a lone leading zero replaced by a
     * digit stays here: "0" then "5" gives expression "5" but record "05".
     */
    var record = ""
    /**
     * Read once in initView and compared with expression only outside password mode.
     */
    private var password: String? = null


    /**
     * Assigned by the autowired injector from the intent extra of the same name, before initView
     * reads it.
     */
    @JvmField
    var entrance: String? = null
    /**
     * Kept in a field so the popup's own button listeners can dismiss it.
     */
    var popup: PopupWindow? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        Tool.setStatusBar(this, true)
    }

    override fun initPresenter(): P {
        // The cast is unchecked; a plain BasePresenter is returned whatever P is.
        return BasePresenter<M, V, I>(context) as P
    }

    override fun initBindLayout(): Int {
        return R.layout.activity_calulator
    }

    override fun initView() {
        for (i in 0 until ids.size) {
            buttons[i] = findViewById(ids[i])
            buttons[i]!!.setOnClickListener(this)
        }
        // The title bar is bound from the same root as the main layout, so it must be included in
        // it.
        bindingET = IncludeEscTitleBinding.bind(binding.root)
        bindingET.let {
            if ("password" == entrance) {
                it.esc.setOnClickListener(this)
                it.title.text = "设置密码"
            } else {
                it.esctitle.visibility = View.GONE
                binding.hint.visibility = View.GONE
            }
        }
        password = ReadAndWrite.read(this, "Data", "Password")


        val view = bindingBaseView.root.findViewById<FrameLayout>(R.id.adContent)
        // Posts this activity and the ad container as an ADInfo event to the route
        // "/App/Blayer/Main".
        EventAny.onPost("/App/Blayer/Main", "AD", ADInfo(this, view))
    }

    override fun onClick(v: View) {
        var txt: String?
        if (v == bindingET.esc) {
            finishMVPActivity()
            return
        } else if ("password" == entrance && expression.length >= 4) {
            return
        } else {
            // A view matches its own id, so this yields v itself; its label text selects the
            // branch below.
            val bt = v.findViewById<Button>(v.id)
            txt = bt.text.toString()
        }
        // After a result is shown, any key clears it first: "1+2=3.0" then "4" leaves "4".
        if (end) {
            expression = ""
            record = ""
            end = false
            countOperate = 2
        }
        when (txt) {
            "+", "-", "×", "÷" -> {
                if ("password" == entrance) {
                    return
                }
                // An operator is taken only right after a digit, so "1+" then "×" is ignored and
                // an expression cannot start with one.
                if (countOperate == 0) {
                    expression += txt
                    record += txt
                    countOperate = 2
                }
            }
            "=" -> {
                if ("password" == entrance) {
                    return
                }
                // Rounds to two decimals: 10÷3 gives 3.333…, times 100 is 333.33, rounded to 333,
                // divided by 100 gives 3.33.
                val result = Math.round(count() * 100) / 100.0
                expression = expression + "=" + result
                record = record + "=" + result
                end = true
            }
            "AC" -> {
                expression = ""
                record = ""
                countOperate = 2
            }
            "DEL" -> if (expression.length > 1) {
                expression = expression.substring(0, expression.length - 1)
                record = record.substring(0, record.length - 1)
                // Scans back from the new last character to the nearest point or operator to
                // restore countOperate: "1.5" minus one character leaves "1.", which gives 1; "3+"
                // gives 2; a trailing digit gives 0.
                var j = expression.length - 1
                val last = expression[j]
                var c = last
                while (j >= 0) {
                    c = expression[j]
                    if (c == '.' || c == '+' || c == '-' || c == '×' || c == '÷') {
                        break
                    }
                    j--
                }
                if (last in '0'..'9') {
                    countOperate = 0
                } else if (last == c && c != '.') {
                    countOperate = 2
                } else if (c == '.') {
                    countOperate = 1
                }
            } else if (expression.length == 1) {
                expression = ""
                record = ""
                countOperate = 2
            }
            "." -> {
                if ("password" == entrance) {
                    return
                }
                // A point at the start or after an operator becomes "0.", so "2+" then "." gives
                // "2+0.".
                val newNumber = expression == "" || countOperate == 2
                if (newNumber) {
                    expression = expression + "0" + txt
                    record = record + "0" + txt
                    countOperate = 1
                }
                // A second point in the same number is refused: "1.5" then "." stays "1.5".
                if (countOperate == 0 && '.' !in expression.takeLastWhile { it !in "+-×÷" }) {
                    expression = "$expression."
                    record += "."
                    countOperate = 1
                }
            }
            else -> {
                // A zero that stands alone or right after an operator is replaced by the next
                // digit: "3+0" then "7" gives "3+7".
                if (expression.length >= 1) {
                    val last = expression[expression.length - 1]
                    if (last == '0' && expression.length == 1) {
                        expression = expression.substring(0, expression.length - 1)
                    } else if (last == '0' && expression.length > 1) {
                        val beforeLast = expression[expression.length - 2]
                        if (beforeLast == '+' || beforeLast == '-' || beforeLast == '×' || beforeLast == '÷') {
                            expression = expression.substring(0, expression.length - 1)
                            record = record.substring(0, record.length - 1)
                        }
                    }
                }
                expression += txt
                record += txt
                // A digit marks the current number as open, which allows an operator or a single
                // point next.
                if (countOperate == 2 || countOperate == 1) countOperate = 0
            }
        }
        binding.value.text = expression
        if ("password" == entrance && expression.length >= 4) {
            ReadAndWrite.write(this, "Data", "Password", expression)
            val content = "您的密码是：$expression"
            popup = Popup.popupGeneral(this, content, "请务必牢记密码!私密空间内的应用和数据与手机完全隔绝，为了保证私密性，我们需要在启动时验证密码。", "重新设置", "确定",
                    View.OnClickListener {
                        // Reset clears the typed value and also blanks the stored password, so a
                        // new one can be entered.
                        expression = ""
                        record = ""
                        countOperate = 0
                        binding.value.text = expression
                        ReadAndWrite.write(this, "Data", "Password", "")
                        popup!!.dismiss()
                    },
                    View.OnClickListener {
                        // Confirm keeps the saved password and returns result 10.
                        popup!!.dismiss()
                        setResult(10)
                        finishMVPActivity()
                    })
        } else if ("password" != entrance) {
            // Unlocks with result 10 when the typed text equals the stored password; an empty input
            // never matches. When none is stored, a fixed default entry is accepted instead.
            if ((password.isNullOrEmpty() && record == "0000") || (!password.isNullOrEmpty() && expression == password)) {
                setResult(10)
                finishMVPActivity()
            }
        }
    }

    /**
     * Each id pairs with buttons at the same index, and there are 18 of each.
     */
    private val ids = intArrayOf(R.id.bt1, R.id.bt2, R.id.bt3, R.id.bt4, R.id.bt5, R.id.bt6, R.id.bt7, R.id.bt8, R.id.bt9, R.id.bt10, R.id.bt11, R.id.bt12, R.id.bt13, R.id.bt14, R.id.bt15, R.id.bt16, R.id.bt17, R.id.bt18)

    // Evaluates the expression with × and ÷ binding tighter than + and -;
    // index carries the sign of the current term and whether the pending factor divides (±3) or multiplies.
    private fun count(): Double {
        // count sums finished terms, d is the running product of the current term and n is the
        // number being read.
        var count = 0.0
        var n = 0.0
        var d = 1.0
        var index = 1
        // After a point, pindex is 1 and each further digit is weighted by decimalLen, which
        // starts at 0.1.
        var decimalLen = 0.1
        var pindex = 0
        for (i in 0 until expression.length) {
            val code = expression[i].code
            if (code == '.'.code) {
                decimalLen = 0.1
                pindex = 1
            } else if (code == '+'.code || code == '-'.code) {
                // A "+" or "-" closes the term, applying the pending factor and the term's sign.
                // For "2+3×4", "+" adds 2, "×" sets d to 3, and the end gives d 12 and a total of
                // 14.
                d = if (index == 3 || index == -3) d / n else d * n
                count = if (index < 0) count - d else count + d
                index = if (code == '+'.code) 1 else -1
                pindex = 0
                d = 1.0
                n = 0.0
            } else if (code == '×'.code) {
                d = if (index == 3 || index == -3) d / n else d * n
                n = 0.0
                pindex = 0
                // The sign of index is kept across "×" and "÷", so a term started by "-" is still
                // subtracted.
                index = if (index < 0) -2 else 2
            } else if (code == '÷'.code) {
                d = if (index == 3 || index == -3) d / n else d * n
                n = 0.0
                pindex = 0
                index = if (index < 0) -3 else 3
            } else {
                if (pindex == 0) {
                    // Integer digits shift left: "12" reads n as 1, then 12.
                    n = n * 10 + code - '0'.code
                } else {
                    // Fractional digits add falling weights: "1.25" gives 1 + 0.2 + 0.05.
                    n += (code - '0'.code) * decimalLen
                    decimalLen *= 0.1
                }
            }
        }
        // The last term has no following operator, so it is closed here. For "3-6÷2": 3 - 6/2 = 0.
        d = if (index == 3 || index == -3) d / n else d * n
        return if (index < 0) count - d else count + d
    }
}
