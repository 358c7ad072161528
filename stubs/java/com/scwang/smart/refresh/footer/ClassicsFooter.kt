/* Stand-in for SmartRefreshLayout's classic "load more" footer (see SmartRefreshLayout): a plain row. */
package com.scwang.smart.refresh.footer

import android.content.Context
import android.widget.LinearLayout

class ClassicsFooter(context: Context) : LinearLayout(context)
