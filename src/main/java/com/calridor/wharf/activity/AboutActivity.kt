/*
 * Shows one of three fixed web pages inside the base screen's content area. The page and the
 * header title are chosen from the "type" string extra, which HomeActivity sends as "1", "2" or
 * "3".
 */
package com.calridor.wharf.activity

import android.os.Bundle

import com.calridor.wharf.R
import kotlinx.android.synthetic.main.activity_about.*

class AboutActivity : BaseActivity() {
    override fun getContentView():Int{
        return R.layout.activity_about
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The web view exists only after super.onCreate has inflated getContentView into the base
        // layout, so its settings are read after that call.
        val settings=web_web_page.settings
        settings.allowFileAccess = true
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true

        val type=intent.getStringExtra("type")
        // Any other value, or a missing extra, matches no branch, so no page is loaded and the
        // title is not set.
        when(type){
            "1"->{
                setTitle("关于我们")
                web_web_page.loadUrl("http://wharf.example/chb/api/apiWharfController/sharejump.jhtml?style=6&id=1")
            }
            "2"->{
                setTitle("船舶定位")
                web_web_page.loadUrl("http://weixin.shipxy.com/shipxy/map")
            }
            "3"->{
                setTitle("码头端操作指引")
                web_web_page.loadUrl("http://wharf.example/chb/portAppGuide.html")
            }
        }

    }
}
