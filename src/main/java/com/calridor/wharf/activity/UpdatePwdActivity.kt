/*
 * Lets the logged-in user change their password. A click on the submit button checks the three
 * fields and shows the first problem as a toast. If they pass, Submit posts the cached "userName"
 * with the current and new passwords, closes the screen on code "1" and otherwise shows the
 * server's msg.
 */
package com.calridor.wharf.activity

import android.os.Bundle
import android.view.View
import com.squareup.okhttp.Request
import com.squareup.okhttp.Response
import com.calridor.wharf.R
import com.calridor.wharf.util.CacheUtils
import com.calridor.wharf.util.GsonUtil
import com.calridor.wharf.util.HttpUtils
import kotlinx.android.synthetic.main.activity_update_pwd.*
import java.io.IOException

class UpdatePwdActivity:BaseActivity() {
    override fun getContentView(): Int {
        return R.layout.activity_update_pwd
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "修改密码"
        btn_login_submit.setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                // Checks run in a fixed order and stop at the first failure: empty current
                // password, empty new password, empty confirmation, then a mismatch, where text is
                // compared exactly without trimming.
                if (edt_update_pwd_pwd.text.toString().length==0){
                    toast("请输入当前密码")
                }else if (edt_update_pwd_new_pwd.text.toString().length==0){
                    toast("请输入新密码")
                }else if (edt_update_pwd_new_pwds.text.toString().length==0){
                    toast("请再次输入新密码")
                }else if (edt_update_pwd_new_pwd.text.toString()!=edt_update_pwd_new_pwds.text.toString()){
                    toast("两次密码输入不一致")
                }else{
                    Submit()
                }
            }
        })
    }

    private fun Submit(){
        loading.show()
        var map = HashMap<String,String>()
        map.put("username", CacheUtils.getString(baseContext,"userName"))
        // The confirmation field is not sent; only the new password it was checked against goes to
        // the server.
        map.put("password",edt_update_pwd_pwd.text.toString())
        map.put("new_password",edt_update_pwd_new_pwd.text.toString())
        HttpUtils().post("https://wharf.example/app/api/apiWharfController/update_password.jhtml", map, object : HttpUtils.BaseCallBack() {
            override fun onSuccess(response: Response?, json: String?) {
                loading.dismiss()
                // The reply is read as a generic map, and success requires the string form of code
                // to be exactly "1".
                if (GsonUtil.GsonToMaps(json).get("code").toString().equals("1")){
                    toast("修改成功！")
                    finish()
                }else{
                    // The JSON is parsed a second time to show the server's msg.
                    toast(GsonUtil.GsonToMaps(json).get("msg").toString())
                }
            }

            // Both failure paths dismiss the loading dialog before showing the same network error
            // toast.
            override fun onFail(request: Request?, e: IOException?) {
                loading.dismiss()
                toast("网络连接失败")
            }

            override fun onError(response: Response?, code: Int) {
                loading.dismiss()
                toast("网络连接失败")
            }

        })
    }
}
