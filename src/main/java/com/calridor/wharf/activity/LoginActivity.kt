/*
 * Signs the user in. Submit checks that both fields are filled and posts the credentials through
 * HttpUtils. On a success code it caches the login state, the first port, the full serialized
 * response and a permission flag, then opens HomeActivity and finishes. The loading dialog is
 * shown before the request and dismissed in each of the three callbacks, so every outcome releases
 * the screen. A failed or erroring request shows Util's network dialog, and a non-success code
 * shows the message from the response.
 */
package com.calridor.wharf.activity

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatActivity
import android.util.Log
import android.view.View
import android.widget.Toast

import com.squareup.okhttp.Request
import com.squareup.okhttp.Response
import com.calridor.shipcargo.util.Util
import com.calridor.wharf.R
import com.calridor.wharf.bean.AdminsBean
import com.calridor.wharf.util.CacheUtils
import com.calridor.wharf.util.GsonUtil
import com.calridor.wharf.util.HttpUtils
import kotlinx.android.synthetic.main.activity_login.*

import java.io.IOException
import java.util.HashMap

class LoginActivity : AppCompatActivity(),View.OnClickListener {
    /**
     * ACTION_CALL places the call directly and needs the call-phone permission; the annotation
     * only silences the lint check for it.
     */
    @SuppressLint("MissingPermission")
    override fun onClick(p0: View) {
        when(p0.id){
            R.id.btn_login_submit->{//提交
                Submit()
            }
            R.id.txt_login_forget->{//忘记密码
                AlertDialog.Builder(this).
                        setMessage("联系船货宝管理中心？").
                        //联系客服
                        setPositiveButton("确定", object : DialogInterface.OnClickListener {
                            override fun onClick(p0: DialogInterface?, p1: Int) {
                                startActivity(Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "12345678912")))
                            }
                        }).setNegativeButton("取消",null).create().show()
            }
        }
    }

    lateinit var loading:ProgressDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        initLoading()
        btn_login_submit.setOnClickListener(this)
        txt_login_forget.setOnClickListener(this)
    }
    /**
     * 初始化LOading
     */
    private fun initLoading(){
        loading = ProgressDialog(this)
        loading.setMessage("加载中")
        loading.setProgressStyle(ProgressDialog.STYLE_SPINNER)
        loading.setCancelable(false)//禁止取消
    }
    /**
     * 点击登录
     */
    private fun Submit(){
        // The fields are checked in order, so with both empty only the account prompt appears;
        // input is sent as typed, without trimming.
        if(edt_login_account.text.toString().length==0){
            Toast.makeText(baseContext,"请输入账号！",Toast.LENGTH_LONG).show()
        }else if(edt_login_pwd.text.toString().length==0){
            Toast.makeText(baseContext,"请输入密码！",Toast.LENGTH_LONG).show()
        }else{
            loading.show()
            val map = HashMap<String, String>()
            map.put("username",edt_login_account.text.toString())
            map.put("password",edt_login_pwd.text.toString())
            HttpUtils().post("https://wharf.example/chb/api/apiWharfController/sys_login.jhtml", map, object : HttpUtils.BaseCallBack() {
                override fun onSuccess(response: Response?, json: String?) {
                    loading.dismiss()
                    val account=GsonUtil.GsonToBean(json,AdminsBean::class.java)
                    // Code "1" marks success; any other code leaves the cache untouched and shows
                    // the message from the response.
                    if(account.code=="1"){
                        CacheUtils.setBoolean(baseContext,"isLogin",true)
                        // The first port becomes the active one; HomeActivity can later switch to
                        // another from the stored list.
                        CacheUtils.setString(baseContext,"id",account.ports[0].id.toString())
                        // The whole response is stored so HomeActivity can rebuild the port list
                        // for switching.
                        CacheUtils.setString(baseContext,"port",GsonUtil.GsonString(account))
                        CacheUtils.setString(baseContext,"portName",account.ports[0].port_name.toString())
                        CacheUtils.setString(baseContext,"userName",account.admin.username.toString())
                        // Scans the authorities for "admin:leave". Each non-matching entry writes
                        // false, and a match writes true and stops, so the last write decides.
                        // Example: ["a", "admin:leave"] stores false then true; ["admin:leave",
                        // "b"] stores true and never reaches "b".
                        for(i in account.authorties) {
                            Log.d("TAGAUTHO",i+(i=="admin:leave"))
                            if(i=="admin:leave"){
                                CacheUtils.setBoolean(baseContext,"sail",true)
                                break
                            }else{
                                CacheUtils.setBoolean(baseContext,"sail",false)
                            }
                        }
                        // finish removes the login screen, so it is not left beneath the home
                        // screen.
                        startActivity(Intent(baseContext,HomeActivity::class.java))
                        finish()
                    }else{
                        Toast.makeText(baseContext,account.msg,Toast.LENGTH_LONG).show()
                    }
                }
                // onFail and onError take the same path; both close the loading dialog first so
                // the screen does not stay blocked.
                override fun onFail(request: Request?, e: IOException?){
                    loading.dismiss()
                    Util().showNoNetWorkDialog(this@LoginActivity)
                }
                override fun onError(response: Response?, code:Int){
                    loading.dismiss()
                    Util().showNoNetWorkDialog(this@LoginActivity)
                }
            })
        }
    }
}
