/*
 * Builds the home screen as a fragment and fills it from two kinds of server request, each run on
 * a background thread and handed to a Handler. The view tree is created only once, on the first
 * onCreateView. That pass wires the widgets and listeners and starts the title request, and
 * handler2 parses its JSON sections into four areas: a rotating title pager, a paged product grid,
 * two document grids and an ad list. A section whose value is null hides its widgets. The shop
 * list comes in pages: GetImage posts one page request, and handler appends the parsed shops to
 * list, which backs the XListView adapter. onResume, pull-to-refresh and load-more each drive
 * GetImage through the page counter. titlehandler advances the title pager every 3000 ms, and the
 * code cancels it before opening some other screens.
 */
package com.cynonor.food;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AutoCompleteTextView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cynonor.food.adapter.Adadapters;
import com.cynonor.food.adapter.AdvertiseAdapter;
import com.cynonor.food.adapter.CustomListAdapter;
import com.cynonor.food.adapter.FourAdapters;
import com.cynonor.food.adapter.MyGridViewAdpter;
import com.cynonor.food.adapter.MyViewPagerAdapter;
import com.cynonor.food.adapter.ThreeAdapters;
import com.cynonor.food.bean.AdImageView;
import com.cynonor.food.bean.AddressLocation;
import com.cynonor.food.bean.ProdctBean;
import com.cynonor.food.bean.ShopName;
import com.cynonor.food.bean.TitlePicture;
import com.cynonor.food.bean.Viewbean;
import com.cynonor.food.http.HttpUtils;
import com.cynonor.food.http.JsonHelper;
import com.cynonor.food.http.MyUrl;
import com.cynonor.food.tools.HelpDocument;
import com.cynonor.food.tools.ShowDialog;
import com.cynonor.food.widget.ExpandListView;
import com.cynonor.food.widget.MyGridView;
import com.cynonor.food.widget.WrapContentHeightViewPager;
import com.cynonor.food.widget.XListView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zbar.lib.MipcaActivityCapture;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主页
 *
 */
public class Food_main extends Fragment implements XListView.IXListViewListener {

    /**
     * 全部依赖关系变量
     */
    private View rootView;
    private FragmentTransaction fragmentTransaction;
    private FragmentManager manager;
    ImageView img_toTop, img_scancode;
    CustomListAdapter adapter;
    AutoCompleteTextView et_search;
    Adadapters adadapters;
    TextView img_setAddress, tv_seearch;
    /**
     * Loading dialog created in onCreateView; handler closes it when a shop page result or a
     * no-network message arrives, and showCustomDialog can replace it with its own dialog.
     */
    Dialog dialog2;
    FourAdapters four;
    // 美食广告
    private ViewPager titlepager;
    private WrapContentHeightViewPager gridPager;
    private LinearLayout group, point_group;
    private TextView desc_image;
    public static String TAG = "Food_main";
    boolean isvisible = true;
    boolean isfirst = true;
    // 控制顶端图片自动轮播
    private boolean isRunning;
    //美食图片View的广告
    View foodimg_view;
    MyViewPagerAdapter myViewPagerAdapter;
    MyGridViewAdpter myGridViewAdpter;
    ExpandListView adListView;
    AdvertiseAdapter adsortadapter;
    /**
     * Index of the title dot that is currently enabled; onPageSelected disables this one and
     * stores the new index, starting from 0 to match the first dot that initSource enables.
     */
    protected int lastPosition;
    XListView listView;
    LinearLayout l_view3;
    View h_view;
    // 商家列表集合
    List<ShopName> list = new ArrayList<ShopName>();
    // 启动时
    int page = 1;
    public static String FOOD;
    /**
     * One inflated page per title picture, handed to AdvertiseAdapter; its size is also the
     * modulus that maps a selected page back to its dot.
     */
    private List<View> views = new ArrayList<View>();
    // 每页几个
    private int mPageSize = 10;
    private List<ProdctBean> listDatas = new ArrayList<ProdctBean>();
    private int totalPage; // 总页数
    /**
     * GridView pages that initData builds for the product pager, in page order.
     */
    private List<View> viewPagerList = new ArrayList<View>();
    /**
     * Page-indicator dots for the product pager, one per page, kept so that onPageSelected can
     * recolour them.
     */
    private ImageView[] ivPoints;
    GridView threegrid;
    MyGridView fourgrid;
    // 文档数据集合
    List<Viewbean> hotlist = new ArrayList<Viewbean>();
    /**
     * threehotlist holds the first three documents and fourhotlist the rest of hotlist; the two
     * grid click handlers index these fields at click time, so the lists set by handler2 are the
     * ones clicks read.
     */
    List<Viewbean> threehotlist = new ArrayList<Viewbean>();
    List<Viewbean> fourhotlist = new ArrayList<Viewbean>();
    // 首页顶端轮播图片集合
    List<TitlePicture> imglist = new ArrayList<TitlePicture>();
    /**
     * Ad rows shown by adListView; handler2 replaces this list, and the click handler reads it by
     * the clicked position.
     */
    List<AdImageView> adimglist = new ArrayList<AdImageView>();
    // 三行
    ThreeAdapters three = new ThreeAdapters(getActivity(), threehotlist);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fragment manager kept from creation time; the shown code does not use it further.
        manager = getFragmentManager();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view tree is built only while rootView is null, so later calls reuse the cached tree
        // and do not repeat the listeners, the title request or the carousel start.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.home_main, null);
            // 初始化控件
            img_setAddress = (TextView) rootView
                    .findViewById(R.id.iv_address);
            tv_seearch = (TextView) rootView.findViewById(R.id.right_btn);
            img_scancode = (ImageView) rootView.findViewById(R.id.img_scancode);
            img_toTop = (ImageView) rootView.findViewById(R.id.img_toTop);
            et_search = (AutoCompleteTextView) rootView
                    .findViewById(R.id.et_search);
            // 引入另一个布局
            listView = (XListView) rootView.findViewById(R.id.listview);
            View view = View.inflate(getActivity(), R.layout.listview_header, null);
            // Shows the stored address at creation; onResume sets it again and falls back to a
            // fixed city name when the address is null.
            img_setAddress.setText(AddressLocation.ADDRESS);//获得地址
            // 顶端头部布局
            listView.addHeaderView(view);
            listView.setPullLoadEnable(true);
            titlepager = (ViewPager) rootView.findViewById(R.id.titlepager);
            gridPager = (WrapContentHeightViewPager) rootView
                    .findViewById(R.id.gridpager);
            // 翻页点点布局
            group = (LinearLayout) rootView.findViewById(R.id.points);
            // 全部分类三行
            threegrid = (GridView) rootView
                    .findViewById(R.id.mtgrid_layout);
            // 全部分类四行
            fourgrid = (MyGridView) rootView
                    .findViewById(R.id.mtgrid_layout2);
            adListView = (ExpandListView) rootView
                    .findViewById(R.id.adexpandlistview);
            l_view3 = (LinearLayout) rootView.findViewById(R.id.l_view3);
            foodimg_view = rootView.findViewById(R.id.foodimg_view);
            h_view = rootView.findViewById(R.id.h_view);
            adListView.setFocusable(false);
            // 轮播图片点布局
            point_group = (LinearLayout) rootView
                    .findViewById(R.id.point_group);
            // Starts the background title request; its reply reaches handler2, which uses the
            // widgets found above, so this call has to come after the findViewById lookups.
            initView();
            // isRunning must be true before the first tick so that each tick schedules the next:
            // the first comes after 100 ms and the rest every 3000 ms.
            isRunning = true;
            // 首页开始的图片消息放在这里
            titlehandler.sendEmptyMessageDelayed(0, 100);
            // Dialog加载框
            dialog2 = ShowDialog.showCustomDialog(getActivity());
            // 商家列表adapter
            adapter = new CustomListAdapter(getActivity(), list);
            listView.setAdapter(adapter);
            // 实例化监听类
            MyClick click = new MyClick();
            img_setAddress.setOnClickListener(click);
            tv_seearch.setOnClickListener(click);
            img_scancode.setOnClickListener(click);
            listView.setXListViewListener(this);
            // 美食适配
            myViewPagerAdapter = new MyViewPagerAdapter(viewPagerList);
            gridPager.setAdapter(myViewPagerAdapter);
            // 三行
            threegrid.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    try {
                        // The position indexes threehotlist. A non-empty link opens WebViewChorm
                        // with the link under the key Link; a null or empty link opens the
                        // document by id through HelpDocument. Any exception, such as an index out
                        // of range, is printed and swallowed.
                        String linkUrl = threehotlist.get(position)
                                .getLinkUrl();
                        System.out.println("三行:" + linkUrl);
                        if (linkUrl != null && linkUrl.length() > 0) {
                            Bundle bl = new Bundle();
                            bl.putString("Link", linkUrl);
                            Intent itLink = new Intent();
                            itLink.putExtras(bl);
                            itLink.setClass(getActivity(),
                                    WebViewChorm.class);
                            startActivity(itLink);
                        } else {
                            // 调用方法
                            HelpDocument.getDocument(getActivity(), threehotlist.get(position).getId());
                        }
                    } catch (Exception e) {
                        System.out.println(e);
                    }
                }
            });
            // 四行
            fourgrid.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    try {
                        // Same handling as the three-column grid, but indexed into fourhotlist,
                        // which starts at the fourth document of hotlist.
                        String linkUrl = fourhotlist.get(position).getLinkUrl();
                        System.out.println("四行:" + linkUrl);
                        if (linkUrl != null && linkUrl.length() > 0) {
                            Bundle bl = new Bundle();
                            bl.putString("Link", linkUrl);
                            Intent itLink = new Intent();
                            itLink.putExtras(bl);
                            itLink.setClass(getActivity(),
                                    WebViewChorm.class);
                            startActivity(itLink);
                        } else {
                            // 调用方法
                            HelpDocument.getDocument(getActivity(), fourhotlist.get(position).getId());
                        }
                    } catch (Exception e) {
                        System.out.println(e);
                    }
                }
            });
            // 广告展示
            adListView.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    try {
                        // Only a non-empty link opens WebViewChorm; for an ad without a link the
                        // click does nothing.
                        String linkUrl = adimglist.get(position).getLinkUrl();
                        if (linkUrl != null && linkUrl.length() > 0) {
                            Bundle bl = new Bundle();
                            bl.putString("Link", linkUrl);
                            Intent itLink = new Intent();
                            itLink.putExtras(bl);
                            itLink.setClass(getActivity(),
                                    WebViewChorm.class);
                            startActivity(itLink);
                        }
                    } catch (Exception e) {
                        System.out.println(e);
                    }
                }
            });
            // 项目点击监听
            listView.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1,
                                        int arg2, long arg3) {
                    try {
                        // The offset of 2 maps the clicked row back to an index in list, because
                        // rows ahead of the shops, including the header added in onCreateView,
                        // take the first positions; a click on one of those rows gives a negative
                        // index, which is caught below.
                        int sellerId = list.get(arg2 - 2).getId();
                        System.out.println("点击的ID：" + arg2);
                        Intent intent = new Intent();
                        Bundle bl = new Bundle();
                        bl.putInt("id", sellerId);
                        intent.putExtras(bl);
                        intent.setClass(getActivity(), BusinessDetail.class);
                        // 清除广告消息handle
                        titlehandler.removeMessages(0);
                        startActivity(intent);
                    } catch (Exception e) {
                        System.out.println("点击：" + e);
                    }
                }
            });
            // 滑动监听判断
            listView.setOnScrollListener(new OnScrollListener() {

                @Override
                public void onScrollStateChanged(AbsListView arg0, int arg1) {
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem,
                                     int visibleItemCount, int totalItemCount) {
                    // The back-to-top button shows once the first visible row index is 5 or more
                    // and hides again above that; the header rows count in this index.
                    if (firstVisibleItem >= 5) {
                        img_toTop.setVisibility(View.VISIBLE);
                    } else {
                        img_toTop.setVisibility(View.GONE);
                    }
                }
            });
            img_toTop.setOnClickListener(click);
        }
        // A reused rootView may still be attached to the container of an earlier view creation. It
        // is detached here, since a view that already has a parent cannot be added to another one.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    /**
     * 图片初始化
     */
    private void initData() {
        /** 分布计算 */
        totalPage = (int) Math.ceil(listDatas.size() * 1.0 / mPageSize);
        // 解析gridview到view集合中
        for (int i = 0; i < totalPage; i++) {
            try {
                final MyGridView gridView = (MyGridView) View.inflate(getActivity(),
                        R.layout.item_gridview, null);
                // Each page's adapter gets the full product list together with its page index i
                // and the page size, and picks its own slice from these.
                myGridViewAdpter = new MyGridViewAdpter(
                        getActivity(), listDatas, i, mPageSize);
                // 美食图片
                gridView.setAdapter(myGridViewAdpter);
                gridView.setOnItemClickListener(new OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> adapterView,
                                            View view, int i, long l) {
                        // The item is taken from this page's GridView, so the page adapter decides
                        // which product a position stands for; anything that is not a ProdctBean
                        // is ignored.
                        Object itemAtPosition = gridView
                                .getItemAtPosition(i);
                        if (itemAtPosition != null
                                && itemAtPosition instanceof ProdctBean) {
                            String link = ((ProdctBean) itemAtPosition)
                                    .getLink();
                            Bundle bl = new Bundle();
                            bl.putString("Link", link);
                            Intent itLink = new Intent();
                            itLink.putExtras(bl);
                            itLink.setClass(getActivity(),
                                    WebViewChorm.class);
                            startActivity(itLink);
                        }
                    }
                });
                // Pages are appended to viewPagerList, and nothing in this class clears it.
                viewPagerList.add(gridView);// 将GridView作为一个View对象添加到ViewPagerList集合中
            } catch (Exception e) {
                System.out.println(e);
            }
        }
        // 设置ViewPager的适配器
        try {
            // A new adapter over the filled page list replaces the empty one set in onCreateView,
            // so the pager picks up every page.
            myViewPagerAdapter = new MyViewPagerAdapter(viewPagerList);
            gridPager.setAdapter(myViewPagerAdapter);
            myViewPagerAdapter.notifyDataSetChanged();
            // 初始化点
            ivPoints = new ImageView[totalPage];
            for (int i = 0; i < ivPoints.length; i++) {
                ivPoints[i] = new ImageView(getActivity());
                if (i == 0) {
                    ivPoints[i].setImageResource(R.drawable.point_focured);
                } else {
                    ivPoints[i].setImageResource(R.drawable.point_nomal);
                }
                ivPoints[i].setPadding(8, 8, 8, 8);
                group.addView(ivPoints[i]);
            }
            gridPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

                @Override
                public void onPageSelected(int position) {
                    try {
                        // Every dot is repainted on each selection, so exactly the dot at the
                        // selected position shows as focused, whichever page was selected before.
                        for (int i = 0; i < totalPage; i++) {
                            if (i == position) {
                                ivPoints[i]
                                        .setImageResource(R.drawable.point_focured);
                            } else {
                                ivPoints[i]
                                        .setImageResource(R.drawable.point_nomal);
                            }
                        }
                    } catch (Exception e) {
                        System.out.println(e);
                    }
                }

            });
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    /**
     * 轮播加载数据图片适配器
     *
     * @param imgs
     */
    private void initSource(List<TitlePicture> imgs) {
        try {
            for (int i = 0; i < imgs.size(); i++) {
                View view = View.inflate(getActivity(),
                        R.layout.image_advertise_fit, null);
                views.add(view);
                // 添加一个点
                ImageView dot = new ImageView(getActivity());
                LayoutParams lp = new LinearLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT);
                // 20 px of right margin separates the dots, and centre gravity aligns them
                // vertically in point_group.
                lp.rightMargin = 20;
                lp.gravity = Gravity.CENTER;
                dot.setLayoutParams(lp);
                dot.setBackgroundResource(R.drawable.point_bg);
                if (i == 0) {
                    dot.setEnabled(true);
                } else {
                    dot.setEnabled(false);
                }
                point_group.addView(dot);
            }
            // The adapter receives both the inflated pages and the picture beans, so it can bind
            // each picture to its page.
            adsortadapter = new AdvertiseAdapter(getActivity(), views, imgs);
            titlepager.setAdapter(adsortadapter);
            adsortadapter.notifyDataSetChanged();
            // Starts on page 0 without a scroll animation; titlehandler then moves one page
            // forward on each tick.
            titlepager.setCurrentItem(0, false);

            // 设置页面滑动监听事件
            titlepager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int arg0) {
                }

                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {
                }

                @Override
                public void onPageSelected(int arg0) {
                    try {
                        // The modulus maps a page index to its dot; for example, with 4 pictures,
                        // page 5 gives dot 1. An empty views list makes this throw, and the catch
                        // below swallows the exception.
                        int pos = arg0 % views.size();
                        point_group.getChildAt(pos).setEnabled(true);
                        // The previously enabled dot is turned off only after the new one is
                        // turned on, so when the same page is selected again the net effect leaves
                        // that dot disabled.
                        point_group.getChildAt(lastPosition).setEnabled(false);
                        lastPosition = pos;
                    } catch (Exception e) {
                        System.out.println(e);
                    }
                }
            });
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    /**
     * 广告轮播线程
     */
    private Handler titlehandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Each tick moves the title pager one page forward and posts the next tick 3000 ms
            // later while isRunning stays true. Calling removeMessages(0) breaks the chain, and
            // onResume starts it again while the pager is shown.
            titlepager.setCurrentItem(titlepager.getCurrentItem() + 1);
            if (isRunning) {
                titlehandler.sendEmptyMessageDelayed(0, 3000);
            }
        }
    };

    /**
     * 初始化加载控件数据
     */
    private void initView() {
        // The POST with body "{}" runs off the main thread, and its raw reply is handed to
        // handler2 as msg.obj, so all parsing and view changes happen in handler2.
        try {
            new Thread() {
                public void run() {
                    Message msg = new Message();
                    String data = HttpUtils.doPost(MyUrl.getTitle(), "{}");
                    msg.obj = data;
                    handler2.sendMessage(msg);
                }
            }.start();
        } catch (Exception e) {
        }
    }

    /**
     * Expects a JSON object with errorcode and data, where data is itself a JSON string of
     * sections; work is done only when errorcode is 0. Each section that prints as null hides its
     * widgets instead of filling them.
     */
    Handler handler2 = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            try {
                JSONObject jb = new JSONObject(msg.obj.toString());
                if (jb.getInt("errorcode") == 0) {
                    String strs = jb.getString("data");
                    JsonObject sections = new JsonParser().parse(strs)
                            .getAsJsonObject();
                    Gson gson = new GsonBuilder().serializeNulls().create();
                    if (!sections.get("DocumentResult").toString()
                            .equals("null")) {
                        for (JsonElement jsonElement : sections.get(
                                "DocumentResult").getAsJsonArray()) {
                            TitlePicture picture = gson.fromJson(
                                    jsonElement, TitlePicture.class);
                            // Pictures are appended to imglist, and initSource then receives the
                            // whole list.
                            imglist.add(picture);
                        }
                        // 头部图片轮播
                        initSource(imglist);
                    } else {
                        // With no title pictures, the pager is hidden and the pending tick is
                        // removed; onResume restarts ticks only for a visible pager, so the
                        // carousel stays stopped.
                        titlepager.setVisibility(View.GONE);
                        titlehandler.removeMessages(0);
                    }
                    if (!sections.get("AdvertisementResult").toString()
                            .equals("null")) {
                        JsonArray jsonElements = sections.get(
                                "AdvertisementResult").getAsJsonArray();
                        // A fresh product list is built before initData, which derives totalPage
                        // and the grid pages from it.
                        listDatas = new ArrayList<ProdctBean>();
                        for (JsonElement jsonElement : jsonElements) {
                            ProdctBean product = gson.fromJson(
                                    jsonElement, ProdctBean.class);
                            listDatas.add(product);
                        }
                        // 美食图片轮播
                        initData();
                    } else {
                        foodimg_view.setVisibility(View.GONE);
                        gridPager.setVisibility(View.GONE);
                    }

                    if (!sections.get("HelpDocumentResult").toString()
                            .equals("null")) {
                        JsonArray jsonElements = sections.get(
                                "HelpDocumentResult").getAsJsonArray();
                        // hotlist is rebuilt from the response and then split. With 7 documents,
                        // threehotlist gets items 0 to 2 and fourhotlist gets items 3 to 6; both
                        // are subList views backed by hotlist.
                        hotlist = new ArrayList<Viewbean>();
                        for (JsonElement jsonElement : jsonElements) {
                            Viewbean document = gson.fromJson(
                                    jsonElement, Viewbean.class);
                            hotlist.add(document);
                        }
                        // 分成3行4行两个数组
                        three = new ThreeAdapters(getActivity(), threehotlist);
                        four = new FourAdapters(getActivity(), fourhotlist);
                        if (hotlist.size() > 3) {
                            threehotlist = hotlist.subList(0, 3);
                            fourhotlist = hotlist.subList(3, hotlist.size());
                            three = new ThreeAdapters(getActivity(), threehotlist);
                            threegrid.setAdapter(three);
                            four = new FourAdapters(getActivity(), fourhotlist);
                            fourgrid.setAdapter(four);
                            three.notifyDataSetChanged();
                            four.notifyDataSetChanged();
                        } else if (hotlist.size() <= 3) {
                            threehotlist = hotlist;
                            three = new ThreeAdapters(getActivity(), threehotlist);
                            threegrid.setAdapter(three);
                            three.notifyDataSetChanged();
                            fourgrid.setVisibility(View.GONE);
                        } else {
                            threegrid.setVisibility(View.GONE);
                            fourgrid.setVisibility(View.GONE);
                        }
                    } else {
                        // Without documents, the divider view and both document grids are hidden.
                        h_view.setVisibility(View.GONE);
                        threegrid.setVisibility(View.GONE);
                        fourgrid.setVisibility(View.GONE);
                    }
                    if (!sections.get("ImagesResult").toString()
                            .equals("null")) {
                        JsonArray jsonElements = sections
                                .get("ImagesResult").getAsJsonArray();
                        // The field is replaced before the adapter is built, and the ad click
                        // handler reads it at click time, so positions match the new rows.
                        adimglist = new ArrayList<AdImageView>();
                        for (JsonElement jsonElement : jsonElements) {
                            AdImageView adImage = gson.fromJson(
                                    jsonElement, AdImageView.class);
                            adimglist.add(adImage);
                        }
                        // 美食图片轮播
                        adadapters = new Adadapters(getActivity(), adimglist);
                        adListView.setAdapter(adadapters);
                        adadapters.notifyDataSetChanged();
                    } else {
                        adListView.setVisibility(View.GONE);
                    }

                }

            } catch (JSONException e) {
                e.printStackTrace();
                System.out.println(e);
            }
        }
    };

    public class MyClick implements OnClickListener {
        @Override
        public void onClick(View arg0) {
            switch (arg0.getId()) {
                case R.id.iv_address:// 设置地址
                    Intent intent = new Intent(getActivity(), AddressActivity.class);
                    // The carousel tick is cancelled before leaving for the address screen;
                    // onResume resumes it.
                    titlehandler.removeMessages(0);
                    startActivity(intent);
                    break;
                case R.id.right_btn:// 商家搜索
                    Intent intent_name = new Intent();
                    intent_name.setClass(getActivity(), SearchBusiness.class);
                    //清除广告消息handle
                    titlehandler.removeMessages(0);
                    startActivity(intent_name);
                    break;
                // Unlike the address and search cases, this case leaves the carousel running.
                case R.id.img_scancode:// 扫描
                    Intent intent_scan = new Intent(getActivity(),
                            MipcaActivityCapture.class);
                    startActivity(intent_scan);
                    break;
                case R.id.img_toTop:// 返回到最顶
                    // Scrolls smoothly back to the first row, header included, and the scroll
                    // listener then hides this button once the first visible row drops below 5.
                    listView.smoothScrollToPosition(0);
                    adapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        // Removes any pending tick so that no carousel message reaches the pager after the
        // fragment is destroyed.
        titlehandler.removeMessages(0);
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        // 下拉刷新
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                list.clear();
                page = 1;
                GetImage(page, "");
                listView.setAdapter(adapter);
                onLoad();
            }

        }, 200);
    }

    @Override
    public void onLoadMore() {
        // 上拉加载更多
        page++;
        GetImage(page, "");
        adapter.notifyDataSetChanged();
        onLoad();
    }

    Handler handler = new Handler() {

        public void handleMessage(Message msg) {
            // arg1 selects the case: 1 carries a shop page reply in obj, and 5000 means GetImage
            // found no network. Both cases close the loading dialog.
            switch (msg.arg1) {
                case 1:
                    ShowDialog.closeDialog(dialog2);
                    try {
                        JSONObject jb = new JSONObject(msg.obj.toString());
                        if (jb.getInt("errorcode") == 0) {
                            String strs = jb.getString("data");
                            // An empty data string leaves list unchanged, so earlier pages stay on
                            // screen.
                            if (strs != null && !strs.equals("")) {
                                JsonArray asJsonArray = new JsonParser().parse(
                                        strs).getAsJsonArray();
                                Gson gson = new Gson();
                                for (JsonElement jsonElement : asJsonArray) {
                                    ShopName shop = gson.fromJson(
                                            jsonElement, ShopName.class);
                                    list.add(shop);
                                }
                                // The shop section is hidden only when nothing has been loaded in
                                // total, not just on this page, and shown again once shops arrive.
                                if (list.size() <= 0) {
                                    l_view3.setVisibility(View.GONE);
                                } else {
                                    l_view3.setVisibility(View.VISIBLE);
                                }
                                adapter.notifyDataSetChanged();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;
                case 5000:
                    dialog2.dismiss();
                    Toast.makeText(getActivity(), "请检查网络！",
                            Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }

        }
    };
    // 定位的经纬度
    double loclat = AddressLocation.LAT;
    double loclon = AddressLocation.LON;

    // 获取数据
    public void GetImage(final int pageno, final String mutilWord) {

        new Thread() {
            @Override
            public void run() {
                Message msg = new Message();
                if (HttpUtils.isNetworkAvailable(getActivity())) {

                    String url = MyUrl.getsTenant();
                    String postGetsTenant = JsonHelper.postGetsTenant(pageno,
                            30, mutilWord, 2, String.valueOf(loclon),
                            String.valueOf(loclat));
                    String data = HttpUtils.doPost(url, postGetsTenant);
                    msg.arg1 = 1;
                    msg.obj = data;
                    handler.sendMessage(msg);
                } else {
                    msg.arg1 = 5000;
                    handler.sendMessage(msg);
                }
            }
        }.start();
    }

    /**
     * Stops both the pull-down and the pull-up indicators, and sets the refresh-time label to a
     * fixed text.
     */
    private void onLoad() {
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime("刚刚");
    }

    /**
     * 再次加载界面时，重新获取ListView的控件数据
     */
    @Override
    public void onResume() {
        super.onResume();
        list.clear();
        adapter.notifyDataSetChanged();
        page = 1;
        loclat = AddressLocation.LAT;
        loclon = AddressLocation.LON;
        GetImage(page, "");
        // The title carousel stopped on leaving for a shop, the address or the search goes on.
        if (!titlehandler.hasMessages(0) && titlepager.getVisibility() == View.VISIBLE) {
            titlehandler.sendEmptyMessageDelayed(0, 3000);
        }
        String address = AddressLocation.ADDRESS;
        // A null address shows a fixed city name instead of leaving the label empty.
        if (address == null) {
            img_setAddress.setText("漳州市");
        } else {
            img_setAddress.setText(address);
        }
    }

    /**
     * 消息提示框
     */
    private void showCustomDialog() {
        // Inflates the loading layout and creates an AlertDialog, which is not cancelled by a
        // touch outside it, then stores it in dialog2. setContentView is called on the window only
        // after show, so the layout takes the place of the dialog's own content; the window
        // attributes are read and written back with centre gravity.
        try {
            RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater
                    .from(getActivity()).inflate(R.layout.loading, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(
                    getActivity());
            AlertDialog alertDialog = builder.create();
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.show();
            Window alertWindow = alertDialog.getWindow();
            WindowManager.LayoutParams lp = alertWindow.getAttributes();
            alertWindow.setGravity(Gravity.CENTER);
            alertWindow.setAttributes(lp);
            alertWindow.setContentView(relativeLayout);
            dialog2 = alertDialog;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
