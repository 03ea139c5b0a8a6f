/*
 * Backs the common-questions list of More_problem. Each row shows one bean's title, and a recycled
 * row view is reused when the list offers one, so only the text changes between rows.
 */
package com.cynonor.food.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cynonor.food.More_problem;
import com.cynonor.food.R;
import com.cynonor.food.bean.More_problem_bean;

import java.util.List;

/**
 * The common questions, one title a row.
 */
public class MoreProblemListAdapter extends BaseAdapter {
	private More_problem context;
	private List<More_problem_bean> list;

	public MoreProblemListAdapter(More_problem context, List<More_problem_bean> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so a tap handler can look the bean up in the list by the id it
		// receives.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// attachToRoot is false because the ListView attaches the row itself, while the parent
			// still supplies the layout parameters.
			convertView = context.getLayoutInflater().inflate(R.layout.more_problem_item, parent, false);
		}
		TextView title = (TextView) convertView.findViewById(R.id.more_problem_title);
		title.setText(list.get(position).getTitle());
		return convertView;
	}
}
