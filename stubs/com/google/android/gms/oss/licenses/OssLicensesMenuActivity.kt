// Stand-in for Play services' open source licenses screen (play-services-oss-licenses is not served
// here): a screen titled with the licenses label; it has no generated license list to show.
package com.google.android.gms.oss.licenses

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

class OssLicensesMenuActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "Open source licenses"
        setContentView(TextView(this).apply { setPadding(48, 48, 48, 48); text = title })
    }
}
