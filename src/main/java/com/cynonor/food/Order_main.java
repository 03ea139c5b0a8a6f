/*
 * Shows the signed-in user's orders in a paged pull-to-refresh list. onCreateView builds the view
 * once and shows a loading dialog. When User.ticket is set it fetches page 1 through initThread;
 * with no ticket it replaces this fragment with Login_main. initThread posts the page request on a
 * background thread. handler parses the reply on the main thread, appends HistoryItems to list,
 * which the adapter shares, and toggles the empty image; an error reply also sends the user to
 * Login_main. MyListviewListener drives paging through the shared pageno field.
 */
package com.cynonor.food;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cynonor.food.adapter.OrderListAdapter;
import com.cynonor.food.bean.HistoryItems;
import com.cynonor.food.bean.User;
import com.cynonor.food.http.HttpUtils;
import com.cynonor.food.http.JsonHelper;
import com.cynonor.food.http.MyUrl;
import com.cynonor.food.widget.XListView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单
 * 
 */
public class Order_main extends Fragment {
	TextView view_title;
	ImageView img_left, img_none;
	private View rootView;

	XListView xListView;
	List<HistoryItems> list = new ArrayList<HistoryItems>();
	OrderListAdapter orderAdapter;
	Context context;

	private FragmentManager manager;
	private FragmentTransaction tran;
	String imgurl;
	Dialog dialog2;

	/**
	 * pageno is the last page requested, starting at 1; onLoadMore raises it before each request
	 * and onRefresh resets it. Every request sends a pagesize of 30.
	 */
	int pageno = 1;
	int pagesize = 30;

	/**
	 * Every reply is appended to list, and only onRefresh clears it, so a page loaded twice shows
	 * its rows twice. A reply that comes after the page was left (the fragment has no activity any
	 * more) is dropped.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			if (getActivity() == null) {
				return;
			}
			String str = msg.obj.toString();

			try {
				JSONObject object = new JSONObject(str);
				// get returns the raw value, so the cast needs errorcode to be a JSON integer.
				int errorcode = (Integer) object.get("errorcode");
				String errormsg = object.getString("errormsg");

				if (errorcode == 0) {
					dialog2.dismiss();
					String data = object.getString("data");

					final Gson gson = new Gson();
					JsonParser parser = new JsonParser();
					JsonArray Jarray = parser.parse(data).getAsJsonArray();
					for (JsonElement je : Jarray) {
						HistoryItems hList = gson.fromJson(je, HistoryItems.class);
						list.add(hList);
					}

					// list.size() counts rows from all pages loaded so far, not just this reply:
					// after page 1 gave 30 rows, an empty page 2 leaves the size at 30 and the
					// image hidden.
					if (list.size() <= 0) {
						img_none.setVisibility(View.VISIBLE);
					} else {
						img_none.setVisibility(View.GONE);
					}

					orderAdapter.notifyDataSetChanged();
				} else {
					Toast.makeText(getActivity(), errormsg, Toast.LENGTH_SHORT).show();
					dialog2.dismiss();

					// Any nonzero errorcode opens Login_main in this container with page =
					// Order_main as its argument. The transaction goes on the back stack, so Back
					// returns here.
					manager = getActivity().getSupportFragmentManager();
					tran = manager.beginTransaction();
					Bundle data = new Bundle();
					Login_main fgImg = new Login_main();
					data.putString("page", "Order_main");
					fgImg.setArguments(data);

					tran.replace(R.id.content, fgImg);
					tran.addToBackStack(null);
					tran.commit();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
	};

	/**
	 * Stops both the refresh and the load-more indicators and stamps the refresh-time label with
	 * fixed text; the listener calls it right after starting a request.
	 */
	private void onLoad() {
		xListView.stopRefresh();
		xListView.stopLoadMore();
		xListView.setRefreshTime("刚刚");
	}

	private void showCustomDialog() {
		try {
			RelativeLayout inflate = (RelativeLayout) LayoutInflater.from(getActivity()).inflate(R.layout.loading,
					null);
			AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
			Window window = dialog.getWindow();
			WindowManager.LayoutParams params = window.getAttributes(); // 获取对话框当前的参数值
			window.setGravity(Gravity.CENTER);

			window.setAttributes(params);
			window.setContentView(inflate);
			dialog2 = dialog;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void initThread(final int pageno) {
		new Thread() {
			public void run() {
				String orderJosn = HttpUtils.doPost(MyUrl.getAllOrder(User.ticket),
						JsonHelper.postAllOrder(pageno, pagesize, 0));
				Message msg = new Message();
				msg.obj = orderJosn;
				handler.sendMessage(msg);
			}
		}.start();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// rootView is kept across calls, so the list, adapter and listener are built and page 1 is
		// fetched only on the first call; later calls return the same view.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.order_main, null);
			view_title = (TextView) rootView.findViewById(R.id.txt_title);
			img_left = (ImageView) rootView.findViewById(R.id.img_problem_left);
			img_none = (ImageView) rootView.findViewById(R.id.order_none);
			img_left.setVisibility(View.GONE);
			xListView = (XListView) rootView.findViewById(R.id.order_listview);

			view_title.setText("订单");

			showCustomDialog();
			orderAdapter = new OrderListAdapter(getActivity(), list);
			xListView.setAdapter(orderAdapter);
			xListView.setPullLoadEnable(true);
			MyListviewListener listener = new MyListviewListener();
			xListView.setXListViewListener(listener);

			if (User.ticket != null) {
				initThread(1);
			} else {
				dialog2.dismiss();
				manager = getActivity().getSupportFragmentManager();
				tran = manager.beginTransaction();
				Bundle data = new Bundle();
				Login_main fgImg = new Login_main();
				data.putString("page", "Order_main");
				fgImg.setArguments(data);

				tran.replace(R.id.content, fgImg);
				tran.addToBackStack(null);
				tran.commit();
			}

			xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// Click positions are one ahead of list indices: position 1 reads list.get(0).
					// Type 0 opens Orderdetail with the id under Id, type 1 opens ShowBooktable
					// with it under data, and any other type does nothing.
					int type = list.get(position - 1).getType();
					System.out.println("类型：" + type);
					System.out.println("类型：" + list.get(position - 1).getId());

					if (type == 0) {
						// 餐馆订单
						Intent intent = new Intent();
						Bundle data = new Bundle();
						data.putString("Id", list.get(position - 1).getId());
						intent.putExtras(data);
						intent.setClass(getActivity(), Orderdetail.class);
						startActivity(intent);
					} else if (type == 1) {
						// 订座订单
						Intent intent = new Intent();
						Bundle data = new Bundle();
						data.putString("data", list.get(position - 1).getId());
						intent.putExtras(data);
						intent.setClass(getActivity(), ShowBooktable.class);
						startActivity(intent);
					}
				}

			});

		}

		// A view can have only one parent, so the cached rootView is detached from its previous
		// container before it is returned to be added again.
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}

	public class MyListviewListener implements XListView.IXListViewListener {
		@Override
		public void onLoadMore() {
			// Returns at once: the adapter refresh and onLoad run before the reply arrives, and
			// the new rows appear only when handler appends them and notifies the adapter.
			pageno++;
			initThread(pageno);
			orderAdapter.notifyDataSetChanged();
			onLoad();
		}

		@Override
		public void onRefresh() {
			// Clearing first keeps page 1 from being shown twice; a reply from an earlier request
			// still in flight is appended after the clear.
			list.clear();
			pageno = 1;
			initThread(1);
			xListView.setAdapter(orderAdapter);
			onLoad();
		}
	}
}
