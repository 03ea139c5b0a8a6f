/*
 * Robolectric tests of the member account flows, each driving real activities against the
 * FoodServer that AppTestBase starts, then checking toasts, started intents, saved preferences and
 * the server's records. The private helpers build the usual entry points: openLogin goes through
 * Home_food's login prompt, mine waits for the mine page to show the nickname, row opens a screen
 * from a mine-page row, and wechatAnswers replays a WeChat sign-in answer into WXEntryActivity.
 * The app makes its requests on worker threads, so any assertion that depends on a reply goes
 * through waitFor, which idles the main looper until the condition holds.
 */
package com.cynonor.food;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.cynonor.food.bean.User;
import com.cynonor.food.http.MyUrl;
import com.cynonor.food.server.Accounts;
import com.cynonor.food.server.WeChat;
import com.cynonor.food.ui.member.TestForgetPwd;
import com.cynonor.food.ui.member.TestRegist;
import com.cynonor.food.wxapi.LoginActivity;
import com.cynonor.food.wxapi.WXEntryActivity;
import com.tencent.mm.sdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

/** The member account: logins, agreement, WeChat, register and password, mine page, profile, membership, help, update. */
public class AccountTest extends AppTestBase {


	/**
	 * ShadowToast exposes only the latest toast, so this waits until that one has exactly this
	 * text; if the latest toast already has it, the wait returns at once.
	 */
	private static void waitToast(String text) {
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	private static String savedTicket() {
		// Reads the ticket the app keeps in its userinfo preferences; null when none is saved.
		return RuntimeEnvironment.getApplication().getSharedPreferences("userinfo", Context.MODE_PRIVATE).getString("ticket", null);
	}

	/** The login screen as the orders or mine tab's login prompt opens it. */
	private LoginActivity openLogin(String page) {
		Home_food home = Robolectric.buildActivity(Home_food.class, new Intent().putExtra("page", page)).setup().get();
		// Runs the work the page posted during setup before the prompt's button is looked up
		// inside the content view.
		shadowOf(Looper.getMainLooper()).idle();
		home.findViewById(R.id.content).findViewById(R.id.button1).performClick();
		// next builds whatever activity Home_food started, here the login screen.
		return next(home);
	}

	/** Logs in on the account tab with the agreement ticked. */
	private static void passwordLogin(LoginActivity login, String phone, String password) {
		((CheckBox) login.findViewById(R.id.login_checkbox)).setChecked(true);
		type(login, R.id.edt_MobilePhone, phone);
		type(login, R.id.edt_code, password);
		login.findViewById(R.id.btn_confirm).performClick();
	}

	/** Asks for an SMS code on the screen and types the one that the server sent to the phone. */
	private void enterCode(Activity a, int send, int code, String phone) {
		a.findViewById(send).performClick();
		waitFor(() -> !a.findViewById(send).isEnabled());
		type(a, code, server.accounts.codes.get(phone));
	}

	/** Home_food on the mine page once it shows the user's nickname. */
	private ActivityController<Home_food> mine(Accounts.Customer c) {
		ActivityController<Home_food> home = Robolectric.buildActivity(Home_food.class,
				new Intent().putExtra("page", "My_main")).setup();
		// Texts come only from visible views, so seeing the nickname shows that the customer reply
		// has arrived and been drawn.
		waitFor(() -> texts(home.get().findViewById(R.id.content)).contains(c.NickName));
		return home;
	}

	/** Opens the screen that a row of the mine page starts. */
	private static <T extends Activity> T row(Home_food home, int id) {
		home.findViewById(R.id.content).findViewById(id).performClick();
		return next(home);
	}

	@Test
	public void passwordLoginOpensTheMinePage() {
		Accounts.Customer c = server.accounts.register("13800000001", "secret");
		LoginActivity login = openLogin("My_main");
		type(login, R.id.edt_MobilePhone, "13800000001");
		type(login, R.id.edt_code, "secret");
		login.findViewById(R.id.btn_confirm).performClick();
		// With the agreement unticked the screen refuses before any request, so the toast is read
		// without waiting.
		assertEquals("请先同意服务协议", ShadowToast.getTextOfLatestToast());
		// A wrong password is judged by the server, so its toast needs waitToast, and the login
		// screen must stay open.
		passwordLogin(login, "13800000001", "wrong");
		waitToast("手机号或密码错误");
		assertFalse(login.isFinishing());

		passwordLogin(login, "13800000001", "secret");
		waitFor(login::isFinishing);
		assertNotNull(savedTicket());
		// A login also adds a points record, whose Source names the kind of login.
		assertEquals("密码登录", server.points.records.get(0).Source);
		// The finished login screen has started Home_food, which next builds from that intent.
		Home_food home = next(login);
		// the mine page has its name and the server's version before the tab changes
		waitFor(() -> texts(home.findViewById(R.id.content)).contains(c.NickName)
				&& home.findViewById(R.id.update_new).getVisibility() == View.VISIBLE);
		((RadioButton) home.findViewById(R.id.tab2)).performClick();
		// Runs the tab switch's fragment transaction now, so findFragmentById returns the orders
		// page.
		home.getSupportFragmentManager().executePendingTransactions();
		Order_main orders = (Order_main) home.getSupportFragmentManager().findFragmentById(R.id.content);
		// its loading dialog closes once the orders request is answered
		waitFor(() -> !orders.dialog2.isShowing());
	}

	@Test
	public void codeLoginRegistersThePhoneAndReturnsToOrders() {
		LoginActivity login = openLogin("Order_main");
		// Switches the form to SMS-code mode, where btn_sendcode applies.
		login.findViewById(R.id.l_phonelogin).performClick();
		Button send = (Button) login.findViewById(R.id.btn_sendcode);
		send.performClick();
		// With no phone typed, the send is refused on the screen itself.
		assertEquals("请填写手机号码", ShadowToast.getTextOfLatestToast());
		type(login, R.id.edt_MobilePhone, "13800000002");
		send.performClick();
		waitFor(() -> !send.isEnabled());
		((CheckBox) login.findViewById(R.id.login_checkbox)).setChecked(true);
		// A wrong code is refused by the server and the screen shows its message.
		type(login, R.id.edt_code, "x");
		login.findViewById(R.id.btn_confirm).performClick();
		waitToast("验证码错误");

		// The code the server recorded when it sent one to this phone.
		type(login, R.id.edt_code, server.accounts.codes.get("13800000002"));
		login.findViewById(R.id.btn_confirm).performClick();
		waitFor(login::isFinishing);
		Intent home = shadowOf(login).getNextStartedActivity();
		assertEquals(Home_food.class.getName(), home.getComponent().getClassName());
		// The page extra given to openLogin comes back, so Home_food reopens on the orders tab.
		assertEquals("Order_main", home.getStringExtra("page"));
		assertEquals(User.ticket, savedTicket());
		// A code login with an unknown phone creates the account.
		assertNotNull(server.accounts.byPhone("13800000002"));
	}

	@Test
	public void agreementOpensFromLoginAndRegister() {
		LoginActivity login = openLogin("My_main");
		login.findViewById(R.id.service).performClick();
		// started waits for the start instead of requiring it at once.
		Problem_detail doc = started(login);
		// The agreement is loaded into the WebView as data, so the last loaded data is searched
		// for a phrase from it.
		assertTrue(shadowOf((WebView) doc.findViewById(R.id.problem_detail_content)).getLastLoadData().data
				.contains("注册即表示同意本协议"));

		login.findViewById(R.id.tv_regist).performClick();
		TestRegist regist = next(login);
		regist.findViewById(R.id.regist_service).performClick();
		doc = started(regist);
		assertTrue(shadowOf((WebView) doc.findViewById(R.id.problem_detail_content)).getLastLoadData().data
				.contains("注册即表示同意本协议"));
	}

	@Test
	public void wechatLoginWithoutWechatSaysSo() {
		LoginActivity login = openLogin("My_main");
		login.findViewById(R.id.tv_WXlogin).performClick();
		// No package named com.tencent.mm is installed in this test, so the login stops with a
		// toast and starts nothing.
		assertEquals("请安装微信客户端", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void wechatLoginBindsAPhoneAndOpensTheMinePage() {
		// Adds a package named com.tencent.mm to the shadow package manager, so the login screen
		// finds WeChat installed.
		installWechat();
		LoginActivity login = openLogin("My_main");
		login.findViewById(R.id.tv_WXlogin).performClick();
		assertNull(ShadowToast.getTextOfLatestToast());
		// The server issues an authorization code for this profile; the token request can redeem
		// it because AppTestBase points Constants.WX_API at the server.
		String code = server.wechat.approve(wechatUser());
		// errCode 0 is an agreed sign-in; the entry screen finishes once its worker thread's reply
		// has been handled.
		WXEntryActivity entry = wechatAnswers(0, code);
		waitFor(entry::isFinishing);
		BindPhone bind = next(entry);
		type(bind, R.id.edt_BindPhone, "13800000003");
		Button send = (Button) bind.findViewById(R.id.btn_bindsendcode);
		send.performClick();
		waitFor(() -> !send.isEnabled());
		// after the countdown a second code can be asked for
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
		assertTrue(send.isEnabled());
		// Asks for a fresh code, so the code typed is the latest one for the phone.
		enterCode(bind, R.id.btn_bindsendcode, R.id.edt_Bindcode, "13800000003");
		bind.findViewById(R.id.bindLogin).performClick();
		Home_food home = started(bind);
		assertEquals(User.ticket, savedTicket());
		// The WeChat nickname becomes the nickname shown on the mine page.
		waitFor(() -> texts(home.findViewById(R.id.content)).contains("微信昵称"));
		Accounts.Customer c = server.accounts.byPhone("13800000003");
		// The profile fields passed to BindPhone reach the account: openid, city and sex 2.
		assertEquals("wx-open-1", c.OpenId);
		assertEquals("漳州", c.City);
		assertEquals(2, c.Sex);

		// a code is good once: the second answer with it shows WeChat's message
		WXEntryActivity again = wechatAnswers(0, code);
		waitFor(again::isFinishing);
		assertEquals("invalid code", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(again).getNextStartedActivity());
	}

	@Test
	public void cancelledWechatAnswerClosesWithoutBinding() {
		// -2 is a cancel; onResp finishes the screen during setup without any thread, so no wait
		// is needed.
		WXEntryActivity entry = wechatAnswers(-2, null);
		assertTrue(entry.isFinishing());
		assertEquals("微信登录失败", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(entry).getNextStartedActivity());
	}

	private static void installWechat() {
		PackageInfo wechat = new PackageInfo();
		wechat.packageName = "com.tencent.mm";
		// Registering the package name is enough for the app's installed check to see WeChat.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
	}

	private static WeChat.User wechatUser() {
		// The profile given to server.wechat.approve; its openid, city and sex are checked after
		// binding.
		WeChat.User u = new WeChat.User();
		u.openid = "wx-open-1";
		u.nickname = "微信昵称";
		u.sex = 2;
		u.country = "中国";
		u.province = "福建";
		u.city = "漳州";
		// Head image URL on the test server's address.
		u.headimgurl = "http://" + MyUrl.ip + "/wx/head.png";
		return u;
	}

	/** What the WeChat app does once the user has answered the sign-in: it opens WXEntryActivity with the answer. */
	private static WXEntryActivity wechatAnswers(int errCode, String code) {
		SendAuth.Resp resp = new SendAuth.Resp();
		resp.errCode = errCode;
		resp.code = code;
		resp.state = "login_state";
		Bundle answer = new Bundle();
		// toBundle writes the response as SDK extras, which handleIntent in onCreate parses back
		// into a SendAuth.Resp.
		resp.toBundle(answer);
		// setup runs onCreate, so onResp has already run when this returns; only the network part
		// carries on in the background.
		return Robolectric.buildActivity(WXEntryActivity.class, new Intent().putExtras(answer)).setup().get();
	}

	@Test
	public void registerThenChangePassword() {
		// Registered in advance, so the first attempt to register this phone is refused.
		server.accounts.register("13800000004", "taken");
		LoginActivity login = openLogin("My_main");
		login.findViewById(R.id.tv_regist).performClick();
		TestRegist regist = next(login);
		type(regist, R.id.regist_mobile, "13800000004");
		type(regist, R.id.regist_pwd, "pw1");
		// Any code will do here, since the agreement check comes first.
		type(regist, R.id.regist_code, "1");
		regist.findViewById(R.id.regist_confirm).performClick();
		assertEquals("请先同意服务协议", ShadowToast.getTextOfLatestToast());
		((CheckBox) regist.findViewById(R.id.regist_checkbox)).setChecked(true);
		regist.findViewById(R.id.regist_confirm).performClick();
		// The already registered phone is refused by the server.
		waitToast("该手机号已注册");

		type(regist, R.id.regist_mobile, "13800000005");
		enterCode(regist, R.id.regist_sendcode, R.id.regist_code, "13800000005");
		regist.findViewById(R.id.regist_confirm).performClick();
		// Registration finishes the register screen; the login screen built earlier stays in use.
		waitFor(regist::isFinishing);

		login.findViewById(R.id.tv_forget).performClick();
		TestForgetPwd reset = next(login);
		type(reset, R.id.reset_mobile, "13800000005");
		// The reset form takes the old password pw1, the new one and a fresh code.
		type(reset, R.id.reset_oldpwd, "pw1");
		type(reset, R.id.reset_pwd, "pw2");
		enterCode(reset, R.id.reset_sendcode, R.id.reset_code, "13800000005");
		reset.findViewById(R.id.reset_confirm).performClick();
		waitFor(reset::isFinishing);

		// After the change the old password fails.
		passwordLogin(login, "13800000005", "pw1");
		waitToast("手机号或密码错误");
		passwordLogin(login, "13800000005", "pw2");
		waitFor(login::isFinishing);
	}

	@Test
	public void minePageShowsUserVersionDotAndMembership() {
		Accounts.Customer c = login("13800000006");
		// Sex 2 selects the girl's avatar background checked below.
		c.Sex = 2;
		ActivityController<Home_food> home = mine(c);
		View content = home.get().findViewById(R.id.content);
		View dot = content.findViewById(R.id.update_new);
		My_main mine = (My_main) home.get().getSupportFragmentManager().findFragmentById(R.id.content);
		// The dot marks a newer server version, and iscreate stays true while the customer has no
		// membership.
		waitFor(() -> dot.getVisibility() == View.VISIBLE && mine.iscreate);
		assertEquals(R.drawable.circles_sex_girl,
				shadowOf(content.findViewById(R.id.person_image2).getBackground()).getCreatedFromResId());

		// With VersionCode 1 on the server the app counts as current, so the dot should hide.
		server.home.version.addProperty("VersionCode", "1");
		server.accounts.createMember(c);
		// Pause and resume make the page request again and pick up both changes.
		home.pause().resume();
		waitFor(() -> dot.getVisibility() == View.GONE && !mine.iscreate);
	}

	@Test
	public void leavingTheMinePageBeforeAnExpiredTicketIsAnsweredStaysOnHome() throws InterruptedException {
		// A saved ticket that no registered customer was given.
		RuntimeEnvironment.getApplication().getSharedPreferences("userinfo", Context.MODE_PRIVATE).edit().putString("ticket", "expired").commit();
		Home_food home;
		My_main mine;
		// while the test holds the server it answers nothing: the user closes the loading dialog and taps 首页
		synchronized (server) {
			home = Robolectric.buildActivity(Home_food.class, new Intent().putExtra("page", "My_main")).setup().get();
			mine = (My_main) home.getSupportFragmentManager().findFragmentById(R.id.content);
			// Cancelling the loading dialog lets the tab switch happen while the requests are
			// still waiting.
			mine.dialog.cancel();
			((RadioButton) home.findViewById(R.id.tab1)).performClick();
			home.getSupportFragmentManager().executePendingTransactions();
		}
		// the customer, version and membership replies are queued for the page, then run
		for (int i = 0; i < 500 && !(mine.handler.hasMessages(1) && mine.handler.hasMessages(2) && mine.handler.hasMessages(3)); i++) {
			Thread.sleep(20);
		}
		// The queued replies now run against a page that is no longer shown.
		shadowOf(Looper.getMainLooper()).idle();
		// After the late replies the content is still the home page.
		assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.content) instanceof Food_main);
	}

	@Test
	public void profileRenamesSharesAndLogsOut() {
		Accounts.Customer c = login("13812345678");
		Home_food home = mine(c).get();
		// Opening the profile finishes Home_food.
		MyInfo info = row(home, R.id.person_image);
		assertTrue(home.isFinishing());
		// The phone is masked to its first 3 and last 4 digits: 13812345678 gives 138****5678.
		assertEquals("138****5678", ((TextView) info.findViewById(R.id.myinfo_phone)).getText().toString());
		// The creation time is cut to its first 16 characters.
		assertEquals(c.CreateTime.substring(0, 16), ((TextView) info.findViewById(R.id.myinfo_time)).getText().toString());
		// only Back leaves the screen
		info.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		// Volume up is ignored by onKeyDown.
		assertFalse(info.isFinishing());

		((View) info.findViewById(R.id.myinfo_name).getParent()).performClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		dialog.findViewById(R.id.btn_ok).performClick();
		// An empty nickname is refused and the dialog stays open.
		waitToast("昵称不能为空");
		assertTrue(dialog.isShowing());
		((TextView) dialog.findViewById(R.id.text1)).setText("小明");
		dialog.findViewById(R.id.btn_ok).performClick();
		waitFor(() -> "小明".equals(((TextView) info.findViewById(R.id.myinfo_name)).getText().toString()));
		assertFalse(dialog.isShowing());

		ViewGroup rows = (ViewGroup) info.findViewById(R.id.exit_login).getParent();
		// The share row sits just before the logout row in the same parent and opens a dialog with
		// the share image.
		rows.getChildAt(rows.indexOfChild(info.findViewById(R.id.exit_login)) - 1).performClick();
		NetworkImageView share = (NetworkImageView) ShadowDialog.getLatestDialog().findViewById(R.id.shareImage);
		// The image URL is the server address followed by the customer's ShareImage path.
		assertEquals("http://" + MyUrl.ip + c.ShareImage, share.getImageURL());

		info.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(info.isFinishing());
		// Back from the profile starts Home_food again, which shows the new name.
		Home_food back = next(info);
		waitFor(() -> texts(back.findViewById(R.id.content)).contains("小明"));

		MyInfo again = row(back, R.id.person_image);
		// Logout clears the ticket in memory and in preferences right away, before any wait.
		again.findViewById(R.id.exit_login).performClick();
		assertNull(User.ticket);
		assertNull(savedTicket());
		Home_food out = next(again);
		// Lets the new mine page draw its logged-out prompt.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(texts(out.findViewById(R.id.content)).contains("请先登录"));
	}

	@Test
	public void membershipIsCreatedThenShownWithItsLevel() {
		Accounts.Customer c = login("13800000007");
		ActivityController<Home_food> home = mine(c);
		My_main mine = (My_main) home.get().getSupportFragmentManager().findFragmentById(R.id.content);
		// The membership row offers to create one only while iscreate is set.
		waitFor(() -> mine.iscreate);
		home.get().findViewById(R.id.rel_vip).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The dialog closes once the server has made the membership; then Vip_activity has been
		// started.
		dialog.findViewById(R.id.dcm_create).performClick();
		waitFor(() -> !dialog.isShowing());
		// Builds Vip_activity from the intent that Home_food started.
		ActivityController<Vip_activity> vip = Robolectric.buildActivity(Vip_activity.class,
				shadowOf(home.get()).getNextStartedActivity()).setup();
		View screen = vip.get().getWindow().getDecorView();
		waitFor(() -> texts(screen).contains("普通会员一星"));
		// Texts are joined with |, so these checks match the nickname and a 0 balance as whole
		// views.
		assertTrue(texts(screen).contains(c.NickName + "|"));
		assertTrue(texts(screen).contains("|0|"));

		Accounts.Member m = server.accounts.member(c);
		// 600 as both surplus and total moves the member up to the second level checked below.
		m.Surplus = 600;
		m.Total = 600;
		// Pause and resume make the screen load the member again.
		vip.pause().resume();
		waitFor(() -> texts(screen).contains("白银会员二星") && texts(screen).contains("|600|"));

		// with no ticket the server answers 1101 and the screen asks for a login
		User.ticket = null;
		Vip_activity lost = Robolectric.buildActivity(Vip_activity.class).setup().get();
		waitFor(lost::isFinishing);
		Intent intent = shadowOf(lost).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
		// The login is asked to return to the mine page.
		assertEquals("My_main", intent.getStringExtra("page"));
	}

	@Test
	public void faqRowOpensItsDocument() {
		Home_food home = mine(login("13800000008")).get();
		More_problem faq = row(home, R.id.rel_person_ticket);
		ListView list = (ListView) faq.findViewById(R.id.more_problem_list);
		waitFor(() -> texts(list).contains("积分有什么用？"));
		// Position 1 is the second question, whose title and content open in Problem_detail.
		list.performItemClick(null, 1, 0);
		Problem_detail doc = next(faq);
		assertEquals("如何订座？", ((TextView) doc.findViewById(R.id.txt_title)).getText().toString());
		assertTrue(shadowOf((WebView) doc.findViewById(R.id.problem_detail_content)).getLastLoadData().data
				.contains("等待商家审核"));
	}

	@Test
	public void feedbackIsCountedSentAndCleared() {
		Home_food home = mine(login("13800000009")).get();
		Problem problem = row(home, R.id.rel_person_problem);
		TextView text = (TextView) problem.findViewById(R.id.edt_problem_txt);
		text.setText(" 菜太咸了 ");
		// The counter counts trimmed text: the 6 typed characters minus 2 spaces give 4 of 200.
		assertEquals("4/200", ((TextView) problem.findViewById(R.id.txt_problem_count)).getText().toString());
		problem.findViewById(R.id.btn_problem_confirm).performClick();
		waitToast("提交成功，感谢您的反馈");
		assertEquals("", text.getText().toString());
		// The server stores the trimmed content.
		assertEquals("菜太咸了", server.accounts.feedbacks.get(0).Content);
	}

	@Test
	public void updateDownloadsTheNewerApkElseSaysItIsCurrent() {
		Home_food home = mine(login("13800000010")).get();
		UpdateApp update = row(home, R.id.rel_person_update);
		TextView text = (TextView) update.findViewById(R.id.textview_id);
		// The app's own version name, as the update screen shows it.
		assertEquals("Version:1.0", text.getText().toString());
		update.findViewById(R.id.button_id).performClick();
		// The download is complete when the progress text reaches 100%.
		waitFor(() -> "下载进度：100%".equals(text.getText().toString()));
		// The finished download opens the package installer through a view intent with the APK
		// MIME type.
		Intent install = shadowOf(update).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		File apk = new File(install.getData().getPath());
		assertEquals("blhfood.apk", apk.getName());
		// The server sends 256 × 1024 = 262,144 bytes, and the whole file is saved.
		assertEquals(256 * 1024, apk.length());

		// With VersionCode 1 the server no longer offers a newer version, so nothing downloads.
		server.home.version.addProperty("VersionCode", "1");
		update.findViewById(R.id.button_id).performClick();
		waitToast("已是最新版本");
		assertNull(shadowOf(update).getNextStartedActivity());
	}
}
