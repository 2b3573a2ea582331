/*
 * Shows a contact form and a map, and hands form submission to a presenter that reports back
 * through the ContactUsView methods. onCreateView binds views, applies texts from the shared term
 * map, wires the send button to presenter.onButtonClick and schedules the map. The shared flag
 * "ContactUsAsynctaskIsNotRunning" is set true here on creation and again after every success or
 * error message, and the interactor clears it when a send starts, so further taps are ignored
 * until the first result is shown. Touch listeners let the message field and the map take gestures
 * away from the surrounding scroll views.
 */
package com.quadeto.bernardo.ui.fragments.contactUs;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.commericalmeritum.settings.Util;
import com.esports.service.notifications.GFMinimalNotificationStyle;
import com.esports.service.settings.Settings;
import com.esports.service.settings.Utils;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.quadeto.bernardo.R;
import com.quadeto.bernardo.models.pojo.AppTerm;
import com.quadeto.bernardo.models.storage.MyApplication;
import com.quadeto.bernardo.util.fonts.CustomTypefaceSpan;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.LinkedHashMap;

public class ContactUsFragment extends Fragment implements OnMapReadyCallback, ContactUsView {
    /**
     * Assigned here and again in onCreateView; both times it reads the same shared instance.
     */
    private MyApplication myApp = MyApplication.getInstance();
    private ContactUsPresenter presenter;
    private AVLoadingIndicatorView progressBar;
    private LinkedHashMap<String, AppTerm> appTerms;
    private RelativeLayout rlSplashScreenMessageNotification;
    /**
     * notificationHeight and textSizeNotification are read once in onCreateView and passed to
     * every notification.
     */
    private long notificationHeight;
    private int textSizeNotification;
    private Handler handler;
    @BindView(R.id.tvLocation)
    TextView tvLocation;
    @BindView(R.id.et_mail)
    EditText etEmail;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_message)
    EditText etMessage;
    @BindView(R.id.tv_hader)
    TextView tvTitle;
    private View view;
    /**
     * Fade from full to 20% opacity, played on the send button at each click; the one instance is
     * reused.
     */
    private AlphaAnimation animation = new AlphaAnimation(1F, 0.2F);
    private ScrollView mainScrollView;

    /**
     * Builds the address text with its first line, "Rua Exemplo", set in 1.2x size and the
     * BariolBold typeface.
     */
    private void colorText() {
        SpannableStringBuilder builder = new SpannableStringBuilder();

        SpannableString address = new SpannableString("Rua Exemplo\nBairro Exemplo,\nCidade Exemplo -\nXX, CEP: 00000 - 000");
        // Both spans cover indices 0 to 11, exactly the 11 characters of the first line; if the
        // address changes, this end index must change with it.
        address.setSpan(new RelativeSizeSpan(1.2f), 0, 11, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        address.setSpan(new CustomTypefaceSpan("", ((Typeface) myApp.get("BariolBold"))), 0, 11, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        builder.append(address);
        tvLocation.setText(builder, TextView.BufferType.SPANNABLE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_contact_us, container, false);
        // Must run before any @BindView field (tvTitle, etEmail to etMessage, tvLocation) is read,
        // since binding assigns them.
        ButterKnife.bind(this, view);
        // hideKeyboard reads the view's window token, so it must come after the inflate above.
        hideKeyboard();
        appTerms = ((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms"));
        // These casts unbox stored objects; if either key is missing, the unboxing throws
        // NullPointerException, so the shared store must be filled before this fragment opens.
        notificationHeight = ((long) MyApplication.getInstance().get("notificationHeight"));
        textSizeNotification = ((int) MyApplication.getInstance().get("textSizeNotification"));
        rlSplashScreenMessageNotification = (RelativeLayout) view.findViewById(R.id.rlSplashScreenMessageNotification);

        // appTerms must be non-null here; a missing "menuContact" term falls back to the fixed
        // title.
        if (appTerms.get("menuContact") != null) {
            tvTitle.setText(appTerms.get("menuContact").getTerm().toUpperCase());
        } else {
            tvTitle.setText("CONTATO");
        }
        progressBar = (AVLoadingIndicatorView) view.findViewById(R.id.animation);
        // The loader starts hidden and is shown only through showProggBar once a send begins.
        progressBar.setVisibility(View.GONE);
        Button button = (Button) view.findViewById(R.id.btn_contact_send);
        // The presenter keeps this fragment and builds its own interactor, so each onCreateView
        // starts a new presenter and interactor pair.
        presenter = new ContactUsPresenterImpl(this);
        // The three field terms are checked together; without the send term the button keeps its
        // layout text. The fallback branch keeps the button's text and typeface from the layout.
        if (appTerms.get("contactEmail") != null && appTerms.get("contactName") != null && appTerms.get("contactMessage") != null) {

            etEmail.setHint(appTerms.get("contactEmail").getTerm());
            // Asterisks are stripped from the name hint only, so "Nome*" becomes "Nome".
            etName.setHint(appTerms.get("contactName").getTerm().replace("*", ""));
            etMessage.setHint(appTerms.get("contactMessage").getTerm());
            if (appTerms.get("sendBtn") != null)
                button.setText(appTerms.get("sendBtn").getTerm());
            button.setTypeface(((Typeface) MyApplication.getInstance().get("BariolDefault")));
        } else {

            etEmail.setHint("Correo...");
            etName.setHint("Nombre");
            etMessage.setHint("Mensaje...");
        }
        // The typeface is applied to all three fields in both branches.
        etEmail.setTypeface(((Typeface) MyApplication.getInstance().get("BariolDefault")));
        etName.setTypeface(((Typeface) MyApplication.getInstance().get("BariolDefault")));
        etMessage.setTypeface(((Typeface) MyApplication.getInstance().get("BariolDefault")));

        // Lets the message field scroll inside the outer scroll view
        etMessage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.et_message) {

                    // On every event the parent, and through it its ancestors, is told not to
                    // intercept, so the scroll view leaves drags to the text field; ACTION_UP
                    // releases that, and returning false lets the field still handle the touch.
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                }
                return false;
            }
        });
        colorText();
        myApp = MyApplication.getInstance();
        // Marks no send as in progress, so the first tap can start one.
        myApp.set("ContactUsAsynctaskIsNotRunning", true);
        handler = new Handler();

        //REALISA A ACAO DO CLICK DO BOTAO
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animation);
                // Hands the current field views to the presenter, which reads their text,
                // validates it and may start a send.
                presenter.onButtonClick(etEmail, etName, etMessage);
            }

        });
        setupMap();
        return view;
    }

    /**
     * Routes touches on the transparent image so the outer scroll view does not take gestures
     * meant for the map area, then creates the map fragment and attaches it after a delay.
     */
    private void setupMap() {
         mainScrollView = (ScrollView) view.findViewById(R.id.scrollView_gmaps);
        ImageView transparentImageView = (ImageView) view.findViewById(R.id.transparent_image);

        transparentImageView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    // On down and move the scroll view is blocked from intercepting and false is
                    // returned, so the event is not consumed and can reach views beneath; on up
                    // the scroll view regains control and the event is consumed.
                    case MotionEvent.ACTION_DOWN:
                        // Disallow ScrollView to intercept touch events.
                        mainScrollView.requestDisallowInterceptTouchEvent(true);
                        // Disable touch on transparent view
                        return false;

                    case MotionEvent.ACTION_UP:
                        // Allow ScrollView to intercept touch events.
                        mainScrollView.requestDisallowInterceptTouchEvent(false);
                        return true;

                    case MotionEvent.ACTION_MOVE:
                        mainScrollView.requestDisallowInterceptTouchEvent(true);
                        return false;

                    // Any other action, such as cancel, is consumed and leaves the disallow state
                    // as it was.
                    default:
                        return true;
                }
            }
        });
        // Get the MapFragment and request notification when the map is ready to be used.
        final SupportMapFragment mapFragment = SupportMapFragment.newInstance();
        // The callback is registered before the fragment is attached; onMapReady runs once the map
        // is available after the delayed commit.
        mapFragment.getMapAsync(this);
        // The replace runs 800 ms later on the main thread; onStop removes it if the fragment
        // stops first, so no transaction is committed after stop.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getChildFragmentManager().beginTransaction().replace(R.id.map, mapFragment).commit();
            }
        }, 800);
    }

    @Override
    public void onStop() {
        // Drops the pending map transaction along with any other runnable posted to this handler.
        handler.removeCallbacksAndMessages(null);
        super.onStop();
    }
    @Override
    public void onPause(){
        super.onPause();
        // Does the same as hideKeyboard; both need an attached activity and an inflated view.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(getContext().INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

    }

    /**
     * Manipulates the map when it's available.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Fixed marker position; the camera below centres on it at zoom 15.
        double latitude = -5.88898;
        double longitude = -35.179903;
        LatLng latLng = new LatLng(latitude, longitude);

        Marker curMarker = googleMap.addMarker(new MarkerOptions().position(latLng)
                .title("Sao Bernardo")
                .snippet(""));
        // Opens the marker's info window at once instead of waiting for a tap.
        curMarker.showInfoWindow();

        googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder()
                .target(latLng)      // Sets the center of the map
                .zoom(15)                   // Sets the zoom
                .build()) // Creates a CameraPosition from the builder
        );


    }

    @Override
    public void showProggBar() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hiddeProggBar() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showSuccessMsg(String msg) {
        hideKeyboard();
        // Differs from the error notification only in style; resetting the flag below lets the
        // next tap send again.
        Utils.makeNotification(GFMinimalNotificationStyle.SUCCESS,getContext(),msg,notificationHeight,textSizeNotification,rlSplashScreenMessageNotification, 2000, 500);
        myApp.set("ContactUsAsynctaskIsNotRunning", true);

    }
    /**
     * Hides the soft keyboard for the window that holds this fragment's view.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(getContext().INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }



    @Override
    public void showErrorMsg(String msg) {
        hideKeyboard();
        // Validation failures also arrive here, so the flag is reset even when no send began.
        Utils.makeNotification(GFMinimalNotificationStyle.ERROR,getContext(),msg,notificationHeight,textSizeNotification,rlSplashScreenMessageNotification, 2000, 500);
        myApp.set("ContactUsAsynctaskIsNotRunning", true);

    }
    @Override
    public void resetET()
    {
        // Reached only after a successful send, through the presenter's startResetET.
        etEmail.setText("");
        etName.setText("");
        etMessage.setText("");
    }
    @Override
    public void onResume() {
        super.onResume();
        // The two branches differ only in the user argument; both report "29" with "130", where
        // the club screen uses "460".
        if (Settings.isLoggedIn(getContext()))
        {
            Util.collectUserStats(getContext(), "29", Settings.getUserR(getContext()), "130");

        }

        else{
            Util.collectUserStats(getContext(), "29", Settings.getUserD(getContext()), "130");

        }

    }
}
