/*
 * Shows the latest lottery draw: onCreate inflates the layout, caches the views, hides the content
 * behind a progress bar and then starts MainActivityThread with this activity. onUpdateView fills
 * in the date and numbers and swaps the progress bar for the content. onClickResult opens Result
 * and passes it the date currently shown. The public handler field is built with this activity
 * when the object is constructed, before onCreate runs.
 */
package com.bit.lottery;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bit.lottery.handler.MainActivityHandler;
import com.bit.lottery.thread.MainActivityThread;

import th.or.selvefen.R;

public class MainActivity extends Activity {

	private String TAG = MainActivity.class.getName();

	private LinearLayout cmain_content;
	private ProgressBar cprogress_bar;

	private TextView ctextviewdate;
	private TextView ctextviewlottofirst;
	private TextView ctextviewlotto2unit;
	private TextView ctextviewlotto3unit0;
	private TextView ctextviewlotto3unit1;
	private TextView ctextviewlotto3unit2;
	private TextView ctextviewlotto3unit3;

	public MainActivityHandler cmainactivityhandler = new MainActivityHandler(
			this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		onFindViewById();
		// Started only after onFindViewById has filled the view fields, which onUpdateView
		// dereferences.
		new MainActivityThread(this).start();
	}

	/**
	 * <b>public onFindViewById</b></br><div
	 * class=""ta"">Initial view</div>
	 * 
	 */
	public void onFindViewById() {
		this.cmain_content = (LinearLayout) findViewById(R.id.main_content);
		this.cprogress_bar = (ProgressBar) findViewById(R.id.progress_bar);
		this.ctextviewdate = (TextView) findViewById(R.id.textview_date);
		this.ctextviewlottofirst = (TextView) findViewById(R.id.textview_lottofirst);
		this.ctextviewlotto2unit = (TextView) findViewById(R.id.textview_lotto2unit);
		this.ctextviewlotto3unit0 = (TextView) findViewById(R.id.textview_lotto3unit_0);
		this.ctextviewlotto3unit1 = (TextView) findViewById(R.id.textview_lotto3unit_1);
		this.ctextviewlotto3unit2 = (TextView) findViewById(R.id.textview_lotto3unit_2);
		this.ctextviewlotto3unit3 = (TextView) findViewById(R.id.textview_lotto3unit_3);

		// The content stays hidden and the spinner visible until onUpdateView swaps them.
		this.cmain_content.setVisibility(View.GONE);
		this.cprogress_bar.setVisibility(View.VISIBLE);
	}

	/**
	 * <b>public onClickResult</b></br><div
	 * class=""ta"">click check result</div>
	 * 
	 * @param v
	 *            a view
	 * 
	 */
	public void onClickResult(View v) {
		Intent intent = new Intent(this, Result.class);
		Bundle b = new Bundle();
		// Sends whatever date text is shown at click time under the key "date", which Result reads
		// back in its onCreate.
		b.putString("date", ctextviewdate.getText().toString());
		intent.putExtras(b);
		startActivity(intent);
	}

	/**
	 * <b>public onUpdateView</b></br><div
	 * class=""ta"">Update lottery results</div>
	 * 
	 * @param lottolottery
	 *            the lottery numbers
	 * @param lottodate
	 *            a date
	 * 
	 */
	public void onUpdateView(String[] lottolottery, String lottodate) {
		this.ctextviewdate.setText(lottodate);
		this.ctextviewlottofirst.setText(lottolottery[0]);
		this.ctextviewlotto2unit.setText(lottolottery[1]);

		try {
			// The third entry holds four numbers separated by two spaces. For example, "111  222
			// 333  444" sends 111 and 222 to unit2 and unit3, then 333 and 444 to unit0 and unit1.
			// With fewer parts, the index error is swallowed, so the fields set before it keep
			// their new text and the rest keep their old text. Entries 0 and 1 are read outside
			// the try, so the array needs at least two elements.
			String[] slottolottery = lottolottery[2].split("  ");

			this.ctextviewlotto3unit2.setText(slottolottery[0]);
			this.ctextviewlotto3unit3.setText(slottolottery[1]);

			this.ctextviewlotto3unit0.setText(slottolottery[2]);
			this.ctextviewlotto3unit1.setText(slottolottery[3]);

		} catch (Exception _exception_split) {
		}

		// Reached even when the split failed, so the content is shown either way.
		this.cmain_content.setVisibility(View.VISIBLE);
		this.cprogress_bar.setVisibility(View.GONE);
	}

}
