/*
 * Main activity that shows the libGDX wallpaper preview with Android controls layered over it.
 * onCreate stacks the game view, the inflated root layout, a full-screen overlay and, on first
 * run, a guide, then builds five selector panels in a tab pager, starts a content fetch and waits
 * for the asset cache. When the cache reports ready, onReady opens the overlay to touches and
 * fills the pickers from the cache and saved preferences. The set-wallpaper button opens the
 * system chooser, and onActivityResult compares the live-wallpaper state before and after to pick
 * a toast.
 */
package taboo.wallpaper.game;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

import java.util.ArrayList;
import java.util.List;

import common.prefs.PrefFlags;
import taboo.wallpaper.game.ads.AdProvider;
import taboo.wallpaper.game.ads.RewardedAdManager;
import taboo.wallpaper.game.cache.AssetCache;
import taboo.wallpaper.game.cache.Preferences;
import taboo.wallpaper.game.gallery.ThumbnailAdapter;
import taboo.wallpaper.game.model.WallpaperItem;
import taboo.wallpaper.game.service.LiveWallpaper;
import taboo.wallpaper.game.service.WallpaperApi;
import taboo.wallpaper.game.util.Logger;
import taboo.wallpaper.game.view.GuideOverlay;
import taboo.wallpaper.game.view.ItemPagerAdapter;
import taboo.wallpaper.game.view.NativeView;
import taboo.wallpaper.game.view.PickerTabStrip;
import taboo.wallpaper.game.view.RootView;
import taboo.wallpaper.game.view.ToolViewPager;
import taboo.wallpaper.game.view.dialog.DialogView;
import taboo.wallpaper.game.view.selector.GatedItemPanel;
import taboo.wallpaper.game.view.selector.LevelSelectorPanel;
import taboo.wallpaper.game.view.selector.LockedTailGridPanel;
import taboo.wallpaper.game.view.selector.LockedTailPanel;
import taboo.wallpaper.game.view.selector.PlainItemPanel;
import taboo.wallpaper.game.view.selector.SelectorPanel;

public class AndroidLauncher extends AndroidApplication implements View.OnClickListener, AssetCache.ReadyListener
{
	// =============================================================================================
	// Constants
	// =============================================================================================
	private static final int WALLPAPER_LAUNCHED = 1000;

	// =============================================================================================
	// Variables
	// =============================================================================================
	private FrameLayout overlayLayer;

	/**
	 * Filled from the fetched content payload and opened by the content button's listener.
	 */
	String moreUrl;

	private PlainItemPanel spritePicker;
	private GatedItemPanel backgroundPicker;
	private LockedTailPanel clockPicker;
	private LockedTailGridPanel particlePicker;

	/**
	 * createPickers appends into this list and returns it, so the panels sit in tab order: sprite,
	 * background, clock, particle, level.
	 */
	private List<SelectorPanel> pickers = new ArrayList<>(5);

	/**
	 * Whether this app's live wallpaper was active just before the chooser opened; compared again
	 * on return.
	 */
	private boolean wasWallpaperActive;

    /**
     * The fields from here on are package-visible so the listener and callback classes in this
     * package can reach them.
     */
    RootView rootView;
	View contentPanel;
    Button contentButton;
    ThumbnailAdapter contentAdapter;
	List<WallpaperItem> contentItems = new ArrayList<>();

	ToolViewPager toolPager;
	PickerTabStrip tabStrip;
	View setWallpaperButton;

    GuideOverlay guideOverlay;

    AdProvider rewardedAd;

	WallpaperApplication gameBackend;

	private NativeView nativeView;

	// =============================================================================================
	// Overrides
	// =============================================================================================
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Inflated without a parent; its parent container only exists after setContentView below,
        // which is why getParent is read afterwards.
        rootView = (RootView) LayoutInflater.from(this).inflate(R.layout.activity_launcher, null);
		setContentView(rootView, createFullScreenParams());
        ViewGroup container = (ViewGroup) rootView.getParent();
        // create our game view
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        gameBackend = new WallpaperApplication();
        // The backend gets the saved selections and screen size before initializeForView, so the
        // first rendered frame already matches them.
        gameBackend.setSpriteIndex(Preferences.getInstance().getElementIndex());
        gameBackend.setBackgroundIndex(Preferences.getInstance().getWallpaperIndex());
        gameBackend.setClockIndex(Preferences.getInstance().getClockIndex());
        gameBackend.setParticleIndex(Preferences.getInstance().getMagicIndex());
        gameBackend.setScreenWidth(getResources().getDisplayMetrics().widthPixels);
        gameBackend.setScreenHeight(getResources().getDisplayMetrics().heightPixels);
		View gameView = initializeForView(gameBackend, config);
		rootView.setGameView(gameView);
        // Index 0 puts the game view underneath the root layout so the controls draw on top.
        container.addView(gameView, 0, createLayoutParams());

        overlayLayer = new FrameLayout(this);
        container.addView(overlayLayer, createFullScreenParams());
		// Setting a click listener makes the overlay clickable, so it swallows touches meant for
		// the views below until onReady turns that off.
		overlayLayer.setOnClickListener(this);

		contentPanel = findViewById(R.id.content_panel);
        contentButton = (Button) findViewById(R.id.content_button);
		RecyclerView recyclerView = (RecyclerView) findViewById(R.id.content_recycleview);
		recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
		contentAdapter = new ThumbnailAdapter(contentItems);
		recyclerView.setAdapter(contentAdapter);

        boolean isGuideRead = PrefFlags.isSet("guide");
        if (!isGuideRead)
        {
            // The flag is stored as soon as the guide is shown, so it appears once even if the
            // user leaves before finishing it.
            PrefFlags.set("guide");
            guideOverlay = new GuideOverlay(this);
            container.addView(guideOverlay, createFullScreenParams());
            guideOverlay.setOnGuideNextListener(new GuideStepListener(this));
        }

        pickers = createPickers();
		toolPager = (ToolViewPager) findViewById(R.id.tool_pager);
		ItemPagerAdapter adapter = new ItemPagerAdapter(pickers);
		toolPager.setAdapter(adapter);
		tabStrip = (PickerTabStrip) findViewById(R.id.tab_strip);
        tabStrip.setViewPager(toolPager);

		setWallpaperButton = findViewById(R.id.set_wallpaper_button);
		setWallpaperButton.setOnClickListener(this);

        // Guide highlights need laid-out view bounds, so the first step waits for a global layout
        // pass.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new GuideLayoutListener(this));

        if (Preferences.getInstance().isAdLocked())
        {
            // Created only while content is ad-locked; otherwise rewardedAd stays null and
            // UnlockAdListener shows its error dialog.
            rewardedAd = new RewardedAdManager(this);
            rewardedAd.setListener(new ShowUnlockDialogListener(this));
        }

		nativeView = (NativeView) findViewById(R.id.adView);
		// The native ad view starts loading immediately, independent of the unlock state.
		nativeView.loadAd();

        // Asynchronous; ContentLoadCallback fills contentItems and reveals the content panel on
        // success.
        WallpaperApi.getInstance().fetchApps().enqueue(new ContentLoadCallback(this));
		AssetCache.getInstance().addReadyListener(this);
	}

	// =============================================================================================
	// Methods
	private List<SelectorPanel> createPickers()
    {
        spritePicker = new PlainItemPanel(this);
        pickers.add(spritePicker);
        spritePicker.setOnItemClickedListener(new PickerSelectionListener(this));
        backgroundPicker = new GatedItemPanel(this);
        pickers.add(backgroundPicker);
        backgroundPicker.setOnItemClickedListener(new BackgroundIndexListener(this));
        clockPicker = new LockedTailPanel(this);
        pickers.add(clockPicker);
        clockPicker.setOnItemClickedListener(new ClockIndexListener(this));
        particlePicker = new LockedTailGridPanel(this);
        pickers.add(particlePicker);
        particlePicker.setOnItemClickedListener(new ParticleIndexListener(this));
        LevelSelectorPanel levelSelectorPanel = new LevelSelectorPanel(this);
        pickers.add(levelSelectorPanel);
        // A negative stored value leaves the level panel's default selection in place.
        int rateUs = Preferences.getInstance().getRateUs();
        if (rateUs >= 0)
        {
            levelSelectorPanel.setCurrent(rateUs);
        }
        levelSelectorPanel.setOnItemClickedListener(new RatingPromptListener(this));
        return pickers;
    }

	@Override
	public void onReady()
    {
        // Once assets exist the overlay stops intercepting taps, letting them reach the controls
        // underneath.
        overlayLayer.setClickable(false);
        overlayLayer.setLongClickable(false);
        refreshPickers();
	}

	public void showUnlockSuccess() {
        // The unlock is saved and the pickers refreshed before the dialog appears.
        applyUnlock();
        new DialogView.Builder(this).setTitle("Congratulations")
                .setMessage("Unlocked successfully!")
                .setSecondButton("OK", new UnlockSuccessListener(this)).
                show();
    }

    public void showUnlockPrompt()
    {
        // No prompt while the first-run guide is still on screen; the guide clears this field at
        // its last step.
        if (guideOverlay != null)
        {
            return;
        }
        new DialogView.Builder(this).setTitle("Unlock Content")
                .setMessage("Watch a video to unlock ALL feature.\nFREE & FOREVER!")
                .setSecondButton("YES", new UnlockAdListener(this))
                .setFirstButton("NO", new UnlockDeclineListener(this))
                .show();
    }

	private void applyUnlock()
    {
		Preferences.getInstance().unlockAds();
		refreshPickers();
	}

	@Override
	public void onBackPressed() {
		// Back first empties the overlay if it shows anything; only an empty overlay lets the
		// activity handle back normally.
		if (overlayLayer.getChildCount() > 0)
        {
			hideOverlay();
		}
		else
        {
			super.onBackPressed();
		}
	}

	public void hideOverlay() {
		overlayLayer.removeAllViews();
		// Resource id 0 removes the background that show set.
		overlayLayer.setBackgroundResource(0);
	}

	public void show(View view) {
		overlayLayer.addView(view, createFullScreenParams());
		overlayLayer.setBackgroundResource(R.drawable.background);
	}

	private void refreshPickers() {

		// Runs both when assets become ready and after an unlock, giving each panel the cached
		// item lists and then the stored selected index.
		spritePicker.setItems(AssetCache.getInstance().getSprites());
		backgroundPicker.setItems(AssetCache.getInstance().getBackgrounds());
		clockPicker.setItems(AssetCache.getInstance().getClocks());
		particlePicker.setItems(AssetCache.getInstance().getParticles());

		int elementIndex = Preferences.getInstance().getElementIndex();
		spritePicker.setCurrent(elementIndex);
		int wallpaperIndex = Preferences.getInstance().getWallpaperIndex();
		backgroundPicker.setCurrent(wallpaperIndex);
        int clockIndex = Preferences.getInstance().getClockIndex();
        clockPicker.setCurrent(clockIndex);
        int magicIndex = Preferences.getInstance().getMagicIndex();
        particlePicker.setCurrent(magicIndex);

	}

	@Override
	public void onClick(View view)
    {
		// Overlay clicks are only logged, which still consumes them; other views keep their own
		// listeners.
		if (view == overlayLayer)
        {
			Logger.log("onClick: PopUpLayer");
		}
        else if (view == setWallpaperButton)
        {
			openWallpaperChooser();
		}
	}

	public String getLiveWallpaperClassName() {
		return LiveWallpaper.class.getName();
	}

	protected void openWallpaperChooser() {
		try {
			// Snapshot taken before launching so onActivityResult can tell a new activation from
			// an existing one.
			wasWallpaperActive = isLiveWallpaperActive();

			// Four launch forms are tried in turn, each catch moving to the next; if none
			// resolves, only stack traces are printed and no result arrives.
			Intent intent = new Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
			intent.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", new ComponentName(this, LiveWallpaper.class));
			startActivityForResult(intent, WALLPAPER_LAUNCHED);

		}
        catch (ActivityNotFoundException anfe)
        {
			anfe.printStackTrace();

			try {
				startActivityForResult(Intent.createChooser(new Intent(Intent.ACTION_SET_WALLPAPER), "Select Live Wallpaper"), WALLPAPER_LAUNCHED);
			} catch (ActivityNotFoundException anfe2) {
				anfe2.printStackTrace();
				try {
					Intent intent = new Intent();
					intent.setAction("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
					// This form passes the class name as a string extra rather than a
					// ComponentName.
					intent.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", getLiveWallpaperClassName());
					startActivityForResult(intent, WALLPAPER_LAUNCHED);
				} catch (ActivityNotFoundException anfe3) {
					anfe3.printStackTrace();
					try {
						Intent intent = new Intent();
						intent.setAction("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER");
						startActivityForResult(intent, WALLPAPER_LAUNCHED);
					}
					catch (ActivityNotFoundException anfe4)
					{
						anfe4.printStackTrace();
					}
				}
			}
		}

		// Apply no transition animation
		overridePendingTransition(0, 0);
	}

	/**
	 * Match-parent in both directions; used for the content view, the overlay, the guide and each
	 * view passed to show.
	 */
	private FrameLayout.LayoutParams createFullScreenParams() {
		return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	}

	/**
	 * True only when the current wallpaper's package and service both match this app's
	 * LiveWallpaper; a static wallpaper gives null info, and any exception yields false.
	 */
	private boolean isLiveWallpaperActive() {
		boolean liveWallpaperActive = false;
		try {
			final WallpaperInfo info = WallpaperManager.getInstance(this).getWallpaperInfo();
			if (info != null && TextUtils.equals(info.getPackageName(), getPackageName()) &&
					TextUtils.equals(info.getServiceName(), LiveWallpaper.class.getName()))
            {
                liveWallpaperActive = true;
			}
		}
        catch (Exception e)
        {
			e.printStackTrace();
		}

		return liveWallpaperActive;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == WALLPAPER_LAUNCHED)
        {
			// Inactive before and active now shows success; inactive now shows failure; active
			// both times shows nothing. The result code is not consulted.
			boolean active = isLiveWallpaperActive();
			if (!wasWallpaperActive && active)
            {
                Toast.makeText(TabooApplication.getInstance(), R.string.message_success, Toast.LENGTH_SHORT).show();
			}
			else if (!active)
            {
				Toast.makeText(TabooApplication.getInstance(), R.string.message_fail, Toast.LENGTH_LONG).show();
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
