/*
 * Fragment shown in place of the order or personal page when the user is not logged in; its page
 * argument picks the title and is passed on to LoginActivity when the button is pressed. The
 * inflated view is kept in rootView and reused on later onCreateView calls.
 */
package com.cynonor.food;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynonor.food.wxapi.LoginActivity;

/**
 * 所有要订单或者我的的未登录
 * */
public class Login_main extends Fragment{

	private View rootView;
	Button btn_Confirm;
	String page;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The arguments must hold a page string; any value other than Order_main gives the second
		// title.
		page = this.getArguments().getString("page");	
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.login, null);
			TextView txt_title = (TextView) rootView.findViewById(R.id.txt_title);
			ImageView img_problem = (ImageView) rootView.findViewById(R.id.img_problem_left);
			
			img_problem.setVisibility(View.INVISIBLE);

			if(page.equals("Order_main")) {
				txt_title.setText("订单");
			} else {
				txt_title.setText("我的");
			}
			
			btn_Confirm = (Button)rootView.findViewById(R.id.button1);

			MyLogin_Click myLogin_Click = new MyLogin_Click();
			btn_Confirm.setOnClickListener(myLogin_Click);
			
		}
		// A reused rootView may still sit in its old container, and a view can have only one
		// parent, so it is detached before being returned.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		
		return rootView;
	}


	public class MyLogin_Click implements View.OnClickListener{

		public void onClick(View v) {
			switch(v.getId()){
			case R.id.button1:
				
				Bundle bundle = new Bundle();
				bundle.putString("page", page);

				Intent intent = new Intent(getActivity(), LoginActivity.class);
				intent.putExtras(bundle);
				// If a LoginActivity is already in the task, CLEAR_TOP removes the activities
				// above it.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); 
				startActivity(intent);
				// After login is started, the activity held in Home_food.context is finished.
				Home_food.context.finish();
				
				break;
			}
		}
		
	}
}
