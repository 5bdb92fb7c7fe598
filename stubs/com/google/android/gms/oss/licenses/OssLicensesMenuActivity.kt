// Stand-in for Play services' open source licenses screen (play-services-oss-licenses is not served here). It lists the
// libraries of THIRD-PARTY.txt, which license-maven-plugin writes from the app's dependencies at build time, one row
// each; a tap shows that library's licences and URL (the licence texts themselves are not at hand).
package com.google.android.gms.oss.licenses

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

class OssLicensesMenuActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "Open source licenses"
        // "     (Licence A) (Licence B) Name (group:artifact:version - URL)"
        val libraries = javaClass.classLoader?.getResourceAsStream("THIRD-PARTY.txt")?.bufferedReader()
            ?.useLines { lines -> lines.mapNotNull { LIBRARY.matchEntire(it)?.destructured }.toList() } ?: listOf()
        setContentView(ScrollView(this).apply {
            addView(LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                libraries.forEach { (licences, name, _, url) ->
                    addView(TextView(context).apply {
                        text = name
                        setPadding(48, 32, 48, 32)
                        setOnClickListener {
                            AlertDialog.Builder(context).setTitle(name)
                                .setMessage(licences.trim().removeSurrounding("(", ")").replace(") (", "\n") + "\n\n" + url)
                                .setPositiveButton(android.R.string.ok, null).show()
                        }
                    })
                }
            })
        })
    }

    private companion object {
        val LIBRARY = Regex("""\s+((?:\([^)]*\) )+)(.+) \((\S+) - (.+)\)""")
    }
}
