// The view accessors of layout layout_bottom_sheet_fragment_container that BottomSheetFragmentContainer uses: the kotlinx.android.synthetic API,
// written out because no Kotlin compiler plugin for it runs in this build.
package kotlinx.android.synthetic.main.layout_bottom_sheet_fragment_container.view

import android.view.View
import android.widget.FrameLayout
import com.solvovia.hole.R

val View.bottomSheetContainer: FrameLayout
    get() = findViewById(R.id.bottomSheetContainer)

val View.shadow: View
    get() = findViewById(R.id.shadow)
