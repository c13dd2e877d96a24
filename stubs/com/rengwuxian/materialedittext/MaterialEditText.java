// Stand-in for MaterialEditText (com.rengwuxian.materialedittext.MaterialEditText): on AndroidX,
// a plain AppCompatEditText (the app only sets and reads its text).
package com.rengwuxian.materialedittext;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class MaterialEditText extends AppCompatEditText {
    /**
     * Only the inflation constructor exists here, unlike the library, which also offers (Context)
     * and style-attribute constructors.
     */
    public MaterialEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
