/*
 * Acts as the main menu after login. Every tile and header text is registered in onCreate with
 * this activity as the click listener, and onClick routes by view id to the matching screen. Three
 * entries are gated by the cached "sail" flag written at login, and three others open
 * AboutActivity with a type extra that chooses its page. The header also lets the user switch the
 * active port by rewriting the cached "id" and "portName" values, and the back key needs two
 * presses within two seconds to end the process.
 */
package com.calridor.wharf.activity

import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatActivity
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.Toast

import com.calridor.shipcargo.util.Util
import com.calridor.wharf.R
import com.calridor.wharf.bean.AdminsBean
import com.calridor.wharf.util.CacheUtils
import com.calridor.wharf.util.GsonUtil
import kotlinx.android.synthetic.main.activity_home.*

class HomeActivity:AppCompatActivity(),View.OnClickListener{
    override fun onClick(v: View) {
        when(v.id){
            R.id.txt_home_account->{
                startActivity(Intent(baseContext,WharfDetailsActivity::class.java))
            }
            R.id.txt_home_name->{
                startActivity(Intent(baseContext,WharfDetailsActivity::class.java))
            }
            R.id.out_cargo->{//出货样单管理
                startActivity(Intent(baseContext,OutCargoActivity::class.java))
            }
            // The management, loading-application and notice screens open only when the cached
            // "sail" flag is true; otherwise Util().showNoAuthority is called instead.
            R.id.manager->{//动静态配载管理
                if(CacheUtils.getBoolean(baseContext,"sail")){
                    startActivity(Intent(baseContext,ManagerActivity::class.java))
                }else{
                    Util().showNoAuthority(this)
                }
            }
            R.id.apply->{//装船作业申请
                if(CacheUtils.getBoolean(baseContext,"sail")){
                    startActivity(Intent(baseContext,ApplyActivity::class.java))
                }else{
                    Util().showNoAuthority(this)
                }
            }
            R.id.sail->{//航次作业管理
                startActivity(Intent(baseContext,SailActivity::class.java))
            }
            R.id.notice->{//配载通知管理
                if(CacheUtils.getBoolean(baseContext,"sail")){
                    startActivity(Intent(baseContext,NoticeActivity::class.java))
                }else{
                    Util().showNoAuthority(this)
                }

            }
            R.id.about->{//关于
                startActivity(Intent(baseContext,AboutActivity::class.java).putExtra("type","1"))
            }
            R.id.layout_ship_location->{//船舶定位
                startActivity(Intent(baseContext,AboutActivity::class.java).putExtra("type","2"))
            }
            R.id.system_select->{//泊位作业查询
                startActivity(Intent(baseContext,SelectShipActivity::class.java))
            }
            R.id.img_introduce->{//操作指引
                startActivity(Intent(baseContext,AboutActivity::class.java).putExtra("type","3"))
            }
            R.id.txt_home_port->{//切换码头
                // The cached "port" string is the whole login response serialized by
                // LoginActivity, so its ports list holds every port returned for the account.
                val port= GsonUtil.GsonToBean(CacheUtils.getString(baseContext,"port"),AdminsBean::class.java)
                // With a single port there is nothing to switch to, so only a toast is shown.
                if(port.ports.size==1){
                    Toast.makeText(baseContext,"暂无可切换码头",Toast.LENGTH_LONG).show()
                }else{
                    val str=ArrayList<String>()
                    for(i in port.ports){
                        str.add(i.port_name)
                    }
                    val builder = AlertDialog.Builder(this).setTitle("请选择需要切换的码头")
                    //    指定下拉列表的显示数据
                    val portNames = str.toTypedArray()
                    //    设置一个下拉的列表选择项
                    builder.setItems(portNames, object :DialogInterface.OnClickListener{
                        // p1 is the tapped row index. The rows were built in ports order, so the
                        // same index selects the port in port.ports and its name in str.
                        override fun onClick(p0: DialogInterface?, p1: Int) {
                            // Only the cached id and name change; the serialized "port" list stays
                            // as it is, so the dialog offers the same choices next time.
                            CacheUtils.setString(baseContext,"id",port.ports[p1].id.toString())
                            CacheUtils.setString(baseContext,"portName",port.ports[p1].port_name.toString())
                            txt_home_name.setText(str.get(p1))
                            Toast.makeText(baseContext,"切换成功",Toast.LENGTH_LONG).show()
                        }
                    }).create().show()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
        txt_home_account.setOnClickListener(this)
        txt_home_name.setOnClickListener(this)
        about.setOnClickListener(this)
        notice.setOnClickListener(this)
        manager.setOnClickListener(this)
        apply.setOnClickListener(this)
        sail.setOnClickListener(this)
        system_select.setOnClickListener(this)
        out_cargo.setOnClickListener(this)
        layout_ship_location.setOnClickListener(this)
        txt_home_port.setOnClickListener(this)
        img_introduce.setOnClickListener(this)


        // The header shows the values cached by LoginActivity or by a later port switch.
        txt_home_name.setText(CacheUtils.getString(baseContext,"portName"))
        txt_home_account.setText("登录账号："+CacheUtils.getString(baseContext,"userName"))
    }
    private var mExitTime:Long=0
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Only the first event of a press is handled, so a held back key that repeats does not
        // count as the second press.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.repeatCount == 0
        ){
            exit();
            return true ;
        }
        return super.onKeyDown(keyCode, event);
    }

    private fun exit(){
        // Example: mExitTime starts at 0, so the first press always exceeds 2000 ms and records
        // the time. A press 1500 ms later falls into the else branch and ends the process, while
        // one 2500 ms later just shows the hint again.
        if((System.currentTimeMillis()-mExitTime)>2000){
            Toast.makeText(this,"再按一次退出船货宝码头端",Toast.LENGTH_SHORT).show()
            mExitTime=System.currentTimeMillis()
        }else{
            System.exit(0)
        }
    }
}
