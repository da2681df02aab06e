/*
 * Shows a consent panel with two check buttons, two info buttons and an OK button, and lets the
 * player past only once both agreements are ticked. Click handlers in this package read and write
 * the package-private flags and call canProceed, updateOkButton and openUrl. onTouch advances
 * every widget and then routes the touch, update draws them, and neither does anything while
 * active is false. The info buttons open a page in the activity's WebView, and every click handler
 * ignores taps while that layout is visible.
 */
package v01.MD.terms;

import v01.MD.MDActivity;
import v01.MD.R;
import app.text.draw.BitmapLabel;
import app.text.draw.Color;
import app.text.draw.SpriteLayer;
import v01.MD.input.TouchPoint;
import v01.MD.battle.button.ChainButton;
import app.util.BaseSprite;
import app.util.Vector2;
import v01.MD.window.BaseWindow;

public final class TermsScreen {
	/**
	 * Positions derived from basePos are fixed at construction; for example privacyCheckPos is
	 * (130, 247) and termsInfoPos is (710, 261).
	 */
	private Vector2 basePos = new Vector2(80,45);
	private Vector2 originPos = new Vector2(0,0);
	private Vector2 infoPos = new Vector2(basePos.x + 200, 285);
	private Vector2 privacyInfoPos = new Vector2(basePos.x + 200, 205);
	private Vector2 privacyCheckPos = new Vector2(basePos.x + 50, 247);
	private Vector2 termsCheckPos = new Vector2(basePos.x + 50, 167);
	private Vector2 termsInfoPos = new Vector2(basePos.x + 630, 261);
	private Vector2 termsInfoPos2 = new Vector2(basePos.x + 630, 181);
	private Vector2 okButtonPos = new Vector2(300,30);

	boolean privacyAgreed = false;
	boolean termsAgreed = false;
	boolean active = false;
	boolean webOpen = false;
	/**
	 * Starts fully opaque; OkClick sets its alpha to 0 once consent is given.
	 */
	Color overlayColor = new Color(1,1,1,1);
	public boolean finished = false;

	String privacyUrl = "http://game.example/privacypolicy";
	String termsUrl = "http://game.example/termsofservice";

	MDActivity activity;
	protected BaseWindow panel;
	private BitmapLabel titleText;
	private BitmapLabel hintText;
	private BitmapLabel privacyText;
	private BitmapLabel termsText;

	private ChainButton infoTermsButton;
	private ChainButton infoPrivacyButton;
	ChainButton privacyCheck;
	ChainButton termsCheck;
	private ChainButton okButton;
	private BaseSprite termsFrame;
	private BaseSprite privacyFrame;

	public TermsScreen(MDActivity activity, SpriteLayer surface) {
		this.activity = activity;
		panel = new BaseWindow(surface, 2, 0, 800, 450, 1, false);
		panel.position.set(basePos);
		panel.open();

		titleText = new BitmapLabel(surface,"이용약관 및 개인정보 취급 방침", 47,true,true);
		hintText = new BitmapLabel(surface,"체크 버튼을 눌러주세요", 30,true,true);
		privacyText = new BitmapLabel(surface,"개인정보 취급동의", 38,true,true);
		termsText = new BitmapLabel(surface,"이용약관 동의", 38,true,true);
		titleText.alignCenter = true;
		hintText.alignCenter = true;
		titleText.setPosition(480, 390);
		hintText.setPosition(480, 350);
		
		// These labels share the Vector2 instances infoPos and privacyInfoPos rather than holding
		// copies, so changing one of those vectors moves its label.
		privacyText.position = infoPos;
		termsText.position = privacyInfoPos;
		titleText.depth = 3;
		hintText.depth = 3;
		privacyText.depth = 3;
		termsText.depth = 3;
		hintText.color=new Color(0.9f, 0.9f, 0);

		infoTermsButton = new ChainButton(surface, new InfoTermsClick(this), null, 3, termsInfoPos, null, R.drawable.info);
		infoPrivacyButton = new ChainButton(surface, new InfoPrivacyClick(this), null, 3, termsInfoPos2, null, R.drawable.info);
		privacyCheck = new ChainButton(surface, new PrivacyCheckClick(this), null, 3, privacyCheckPos, null, R.drawable.check);
		termsCheck = new ChainButton(surface, new TermsCheckClick(this), null, 3, termsCheckPos, null, R.drawable.check);
		infoTermsButton.setScale(1.5f,1.5f);
		infoPrivacyButton.setScale(1.5f,1.5f);
		privacyCheck.setScale(2f,2f);
		termsCheck.setScale(2f,2f);
		// Unticked checks and the OK button start at 0.4 alpha; the check handlers and
		// updateOkButton raise them to 1.0 when their condition holds.
		privacyCheck.color.alpha = 0.4f;
		termsCheck.color.alpha = 0.4f;
		infoTermsButton.setPressSound(R.raw.se_maoudamashii_system40);
		infoPrivacyButton.setPressSound(R.raw.se_maoudamashii_system40);
		privacyCheck.setPressSound(R.raw.se_mm_kachi40);
		termsCheck.setPressSound(R.raw.se_mm_kachi40);

		okButton = new ChainButton(surface, new OkClick(this), null, 3, okButtonPos, null, R.drawable.intermission_ok);
		// Only the OK button is parented to the panel and added to its input handlers; onTouch
		// also tests it directly.
		okButton.setParent(panel);
		panel.addInputHandler(okButton);
		
		okButton.color.alpha = 0.4f; 

		termsFrame = new BaseSprite(R.drawable.terms_red_frame,surface, 2);
		// Each frame is offset 140 right and 40 up from a check position, which puts this one at
		// (270, 287).
		termsFrame.position = new Vector2(privacyCheckPos.x+140,privacyCheckPos.y+40);
		termsFrame.setScale(1.5f, 1.2f);

		privacyFrame = new BaseSprite(R.drawable.terms_red_frame,surface, 2);
		privacyFrame.position = new Vector2(termsCheckPos.x+140,termsCheckPos.y+40);
		privacyFrame.setScale(1.5f, 1.2f);
	}

	/**
	 * OkClick uses this as its gate, and updateOkButton shows the same result in the button's
	 * alpha.
	 */
	final boolean canProceed() {
		return termsAgreed && privacyAgreed;
	}

	final void updateOkButton() {
		if (canProceed()) {
			okButton.color.alpha = 1.0f;
		} else {
			okButton.color.alpha = 0.4f;
		}
	}

	public boolean onTouch(TouchPoint touch) {
		boolean consumed = false;

		// Buttons are tried in a fixed order, and the first one that handles the touch ends the
		// chain, so one touch triggers at most one button.
		if (active) {
			titleText.update();
			hintText.update();
			privacyText.update();
			termsText.update();

			privacyFrame.fader.update();
			termsFrame.fader.update();

			panel.update();
			infoTermsButton.update();
			infoPrivacyButton.update();
			privacyCheck.update();
			termsCheck.update();
			okButton.update();

			if (infoTermsButton.handleTouch(touch)) {
				consumed = true;
			} else if (infoPrivacyButton.handleTouch(touch)) {
				consumed = true;
			} else if (privacyCheck.handleTouch(touch)) {
				consumed = true;
			} else if (termsCheck.handleTouch(touch)) {
				consumed = true;
			} else if (okButton.handleTouch(touch)) {
				consumed = true;
			}
		}
		return consumed;
	}

	public void update() {
		if (active) {
			panel.draw();

			titleText.draw(Vector2.ZERO);
			hintText.draw(Vector2.ZERO);
			privacyText.draw(Vector2.ZERO);
			termsText.draw(Vector2.ZERO);

			infoTermsButton.draw();
			infoPrivacyButton.draw();
			privacyCheck.draw();
			termsCheck.draw();

			privacyFrame.draw();
			termsFrame.draw();
		}
	}
	
	void openUrl(String url) {
		// The client is set before loadUrl so that links open inside this WebView; the visibility
		// change is posted to uiHandler and runs on that handler's thread, while loadUrl runs on
		// the caller's thread.
		activity.termsWebView.setWebViewClient(new TermsWebViewClient(this));
		activity.uiHandler.post(new ShowWebViewTask(this));
		activity.termsWebView.loadUrl(url);
	}
}
