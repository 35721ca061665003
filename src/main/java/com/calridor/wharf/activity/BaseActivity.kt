/*
 * Provides a shared screen frame: a header with a back button, a title and a right menu button,
 * plus a container into which each subclass's own layout is inflated. onCreate builds the frame,
 * wires the header buttons to the overridable onClickLeft and onClickRight hooks, and sets up a
 * non-cancellable loading dialog that subclasses can show.
 */
package com.calridor.wharf.activity

import android.app.ProgressDialog
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.view.WindowManager
import android.widget.Toast

import com.calridor.wharf.R
import kotlinx.android.synthetic.main.activity_base.*

/**
 * 基类Activity
 */
abstract class BaseActivity: AppCompatActivity() {
    lateinit var loading:ProgressDialog

    // Layout resource of the subclass; it is inflated during onCreate, so subclass views can be
    // used only after super.onCreate returns.
    protected abstract fun getContentView():Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base)
        initLoading()
        setTranslucentStatus()
        base_back_btn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onClickLeft()
            }
        })
        base_menu_btn.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                onClickRight()
            }
        })
        base_contentview.addView(View.inflate(this, getContentView(), null))
    }

    open fun onClickRight(){}

    open fun onClickLeft(){
        finish()
    }

    override fun setTitle(title:CharSequence?){
        base_title_tv.text = title
    }

    // Makes the menu button visible before setting its icon, so a subclass needs only this call to
    // show a right-side action.
    fun setRightImage(resource:Int){
        base_menu_btn.visibility = View.VISIBLE
        base_menu_btn.setImageResource(resource)
    }

    fun toast(msg:String){
        Toast.makeText(this,msg,Toast.LENGTH_LONG).show()
    }

    /**
     * 初始化LOading
     */
    fun initLoading(){
        loading = ProgressDialog(this)
        loading.setMessage("加载中")
        loading.setProgressStyle(ProgressDialog.STYLE_SPINNER)
        loading.setCancelable(false)//禁止取消
    }


    private fun setTranslucentStatus(){
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            val window=window
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            val decorView = window.getDecorView()
            // Lets content draw under the status bar while keeping layout insets stable; with the
            // transparent bar color set below, the header reaches the top of the screen.
            val option=View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            decorView.setSystemUiVisibility(option)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.setStatusBarColor(Color.TRANSPARENT)
        }
    }

    override fun onResume() {
        super.onResume()
        // Any orientation other than explicit landscape, including unspecified, is forced to
        // portrait each time the screen resumes.
        if (requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        }
    }
}
