/*
 * TextView that loads the CHLORINR.TTF asset as its typeface each time it is built, through the
 * two-argument constructor used for XML inflation.
 */
package com.fenvidor.search.puzzle.wordconnect.wordfind.hiddenwords.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class MyCustomeTextViewBold extends TextView {

	public MyCustomeTextViewBold(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		applyFont(context);
	}

	private void applyFont(Context context) {
		setTypeface(Typeface.createFromAsset(context.getAssets(), "CHLORINR.TTF"));
	}
}
