package com.cynonor.food;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.Toast;

import com.cynonor.food.bean.AddressLocation;

/**
 * Sets the address that the home page shows: the place the user types, on confirm.
 */
public class AddressActivity extends Activity {
	EditText edt_address;

	public void doFinish(View view) {
		this.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.address);
		edt_address = (EditText) findViewById(R.id.edt_address);
		findViewById(R.id.btn_address_confirm).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String address = edt_address.getText().toString().trim();
				if (address.length() == 0) {
					Toast.makeText(AddressActivity.this, "请输入地址", Toast.LENGTH_SHORT).show();
				} else {
					// Food_main reads it again when it resumes
					AddressLocation.ADDRESS = address;
					finish();
				}
			}
		});
	}
}
