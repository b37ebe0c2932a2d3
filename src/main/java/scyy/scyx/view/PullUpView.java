/*
 * Drives a pull-up loading footer: it finds a container, progress bar, icon and status text inside
 * either a parent view or a given layout, hides the container, and then each state method shows it
 * again with the progress bar and text set for loading, finished or more available.
 */
package scyy.scyx.view;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import scyy.scyx.R;

public class PullUpView {

	//这个view是自己编写的上拉刷新view
		public View parentView;
		ProgressBar pbar_up;
		ImageView iv_icon;
		TextView tv_pull_text;
		public Activity mActivity;
		LinearLayout pull_up_layout;
		
	/**
	 * parentView must be non-null here, since the container is only found through it.
	 */
	public PullUpView( View parentView  , Activity mActivity) {
		super();
		this.parentView = parentView;
		this.mActivity = mActivity;
		initView();
	}
	public PullUpView( View parentView  , Activity mActivity , LinearLayout pull_up_layout) {
		super();
		this.parentView = parentView;
		this.pull_up_layout = pull_up_layout;
		this.mActivity = mActivity;
		initView();
	}
	void initView()
	{
		// With a null parentView the children are looked up inside pull_up_layout; otherwise the
		// container itself is also taken from parentView.
		if(parentView == null)
		{
			pbar_up = pull_up_layout.findViewById(R.id.pbar_up);
			iv_icon = pull_up_layout.findViewById(R.id.iv_icon);
			tv_pull_text = pull_up_layout.findViewById(R.id.tv_pull_text);
			
		}
		else
		{
			pull_up_layout = parentView.findViewById(R.id.pull_up_layout);
			pbar_up = parentView.findViewById(R.id.pbar_up);
			iv_icon = parentView.findViewById(R.id.iv_icon);
			tv_pull_text = parentView.findViewById(R.id.tv_pull_text);
		}
		
		
		// Starts hidden until a state method is called.
		setNoData();
	}
	//没有数据可以刷新的时候调用
	public void setNoData(){
		pull_up_layout.setVisibility(View.GONE);
	}
	//正在刷新数据
	public void pullRefreshData(){
		pull_up_layout.setVisibility(View.VISIBLE);
		pbar_up.setVisibility(View.VISIBLE);
		// The icon stays hidden in every state these methods set.
		iv_icon.setVisibility(View.GONE);
		tv_pull_text.setText(mActivity.getString(R.string.pulling));
	}
	//数据刷新结束的时候调用
	public void pullCompleteData(){
		pull_up_layout.setVisibility(View.VISIBLE);
		pbar_up.setVisibility(View.GONE);
		iv_icon.setVisibility(View.GONE);
		tv_pull_text.setText(mActivity.getString(R.string.pull_complete));
	}
	//数据展示完毕还有数据可以刷新的时候
	public void pullBeforeRefresh(){
		pull_up_layout.setVisibility(View.VISIBLE);
		pbar_up.setVisibility(View.GONE);
		iv_icon.setVisibility(View.GONE);
		tv_pull_text.setText(mActivity.getString(R.string.pull_up_more));
	}
}
