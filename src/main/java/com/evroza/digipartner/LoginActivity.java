/*
 * Signs a client in against the "ClientDetails" records in Firebase Realtime Database, and runs a
 * phone-verified password reset inside a dialog. Login compares the typed password with the stored
 * one and copies the record into local SQLite tables and shared preferences. It then subscribes to
 * a messaging topic named by the customer ID and finishes with RESULT_OK. The reset dialog moves
 * through four layouts in order: find the user, confirm the registered number, enter the SMS code,
 * and set a new password. Each reset step sets the forgotPassword* fields, the verification ID and
 * resend token, or the countdown fields, and a later step reads them.
 */
package com.evroza.digipartner;

import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.messaging.FirebaseMessaging;
import com.evroza.digipartner.Database.AccountDBHanlder;
import com.evroza.digipartner.Database.Model.AccountsDB;
import com.evroza.digipartner.Database.Model.StatusDB;
import com.evroza.digipartner.Database.StatusDBHandler;
import com.evroza.digipartner.Helper.SweetAlert;
import com.evroza.digipartner.Singleton.CommonMethods;
import com.evroza.digipartner.databinding.ActivityLoginBinding;
import com.evroza.digipartner.databinding.PopupForgotPasswordBinding;
import com.sdsmdg.tastytoast.TastyToast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.concurrent.TimeUnit;

public class LoginActivity extends AppCompatActivity {
	
	/**
	 * Handle on the "User" preferences file; login writes the chosen customer's ID and name here
	 * and later reads "ID" back for the topic subscription.
	 */
	private SharedPreferences preferences;
	private ActivityLoginBinding mBinding;
	
	/**
	 * The dialog and its binding are rebuilt on every forgotPassword call, so listeners added by
	 * the setup methods attach to that fresh view tree.
	 */
	private MaterialDialog forgotPasswordDialog;
	private PopupForgotPasswordBinding forgotPasswordBinding;
	
	/**
	 * Reset state passed between steps: the upper-cased ID set by findUser, the account's display
	 * name, and the contact number, which checkNumber rewrites in place with a "+" prefix before
	 * it is sent for verification.
	 */
	private String forgotPasswordID,
			forgotPasswordUserName, forgotPasswordNumber;
	/**
	 * Optional ROLE extra from the starting intent; when present, it is sent back on the result
	 * intent.
	 */
	private String loginRole;
	
	private FirebaseAuth mAuth;
	
	/**
	 * Set by onCodeSent and used only by resendVerificationCode.
	 */
	private PhoneAuthProvider.ForceResendingToken resendingToken;
	/**
	 * Milliseconds left as last reported by the resend countdown; checkTimer turns it into the
	 * button label.
	 */
	private long resendCountDown;
	/**
	 * Stops checkTimer from scheduling the enable step more than once per countdown; showLayoutOTP
	 * clears it for each new code.
	 */
	private boolean resendEnabled = false;
	/**
	 * Set by onCodeSent; the OTP button pairs it with the typed code to build the credential.
	 */
	private String mVerificationID;
	
	/**
	 * Created in setupPhoneAuthCallback for each dialog; it must exist before any
	 * verifyPhoneNumber call.
	 */
	private PhoneAuthProvider.OnVerificationStateChangedCallbacks mCallback;
	
	private SweetAlert sweetAlert;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mBinding = DataBindingUtil.setContentView(this, R.layout.activity_login);
		
		preferences = getSharedPreferences("User", MODE_PRIVATE);
		sweetAlert = new SweetAlert(this);
		
		Intent intent = getIntent();
		if (intent != null) {
			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				loginRole = bundle.getString("ROLE", null);
			}
		}
		
		// Typing into either field clears its error, so a message set by the empty-field checks
		// disappears as soon as the user edits.
		mBinding.userName.getEditText().addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			
			}
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				mBinding.userName.setError(null);
			}
			
			@Override
			public void afterTextChanged(Editable s) {
			
			}
		});
		
		mBinding.password.getEditText().addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			
			}
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				mBinding.password.setError(null);
			}
			
			@Override
			public void afterTextChanged(Editable s) {
			
			}
		});
		
		// The keyboard action runs the same empty checks as login(View). Returning true in every
		// branch marks the action as handled.
		mBinding.password.getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				
				String userNameText = mBinding.userName.getEditText().getText().toString();
				String passwordText = mBinding.password.getEditText().getText().toString();
				
				if (userNameText.equals("")) {
					mBinding.userName.setError("Enter User Name!");
					mBinding.userName.requestFocus();
					return true;
				} else
				if (passwordText.equals("")) {
					mBinding.password.setError("Enter Password!");
					mBinding.password.requestFocus();
					return true;
				}
				login(userNameText, passwordText);
				return true;
			}
		});
	}
	
	private void login(String userName, String password) {
		// Without a connection nothing is queried, and only the error dialog appears.
		if (CommonMethods.isConnected(this)) {
			// Keys are matched in upper case, so "ab12" is looked up as "AB12"; findUser
			// upper-cases in the same way.
			userName = userName.toUpperCase();
			final String userNameFinal = userName;
			
			sweetAlert.changeProgressTitle("Checking ID details");
			final DatabaseReference myRef = FirebaseDatabase.getInstance().getReference("ClientDetails");
			
			// orderByKey().equalTo yields a snapshot of the parent that holds at most the one
			// matching child. That is why the result is tested with hasChild and read through
			// child(userNameFinal).
			myRef.orderByKey().equalTo(userNameFinal)
				.addListenerForSingleValueEvent(new ValueEventListener() {
					@Override
					public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
						if (dataSnapshot.hasChild(userNameFinal)) {
							// The current password is kept under "MailChimpApiKey"; older accounts only have "Password"
							boolean isPasswordMatching;
							if (dataSnapshot.child(userNameFinal).hasChild("MailChimpApiKey")) {
								isPasswordMatching = dataSnapshot.child(userNameFinal).child("MailChimpApiKey").getValue().toString().equals(password);
							} else {
								isPasswordMatching = dataSnapshot.child(userNameFinal).child("Password").getValue().toString().equals(password);
							}
							
							if (isPasswordMatching) {
								
								AccountsDB accountsDB = new AccountsDB();
								// Each optional field falls back to "" when the child is absent,
								// so these columns never receive null.
								accountsDB.setCustomer(dataSnapshot.child(userNameFinal).hasChild("Customer") ? dataSnapshot.child(userNameFinal).child("Customer").getValue().toString() : "");
								accountsDB.setCustomerID(dataSnapshot.child(userNameFinal).hasChild("CustomerID") ? dataSnapshot.child(userNameFinal).child("CustomerID").getValue().toString() : "");
								accountsDB.setOwnerName(dataSnapshot.child(userNameFinal).hasChild("OwnerName") ? dataSnapshot.child(userNameFinal).child("OwnerName").getValue().toString() : "");
								accountsDB.setOwnerEmail(dataSnapshot.child(userNameFinal).hasChild("OwnerEmail") ? dataSnapshot.child(userNameFinal).child("OwnerEmail").getValue().toString() : "");
								accountsDB.setOwnerContact(dataSnapshot.child(userNameFinal).hasChild("OwnerContact") ? dataSnapshot.child(userNameFinal).child("OwnerContact").getValue().toString() : "");
								accountsDB.setSheetId(dataSnapshot.child(userNameFinal).hasChild("GoogleSheetID") ? dataSnapshot.child(userNameFinal).child("GoogleSheetID").getValue().toString() : "");
								accountsDB.setCampaignOne(dataSnapshot.child(userNameFinal).hasChild("Campaign_One") ? dataSnapshot.child(userNameFinal).child("Campaign_One").getValue().toString() : "");
								accountsDB.setType(dataSnapshot.child(userNameFinal).hasChild("ServiceType") ? dataSnapshot.child(userNameFinal).child("ServiceType").getValue().toString() : "");
								AccountDBHanlder accountDBHanlder = new AccountDBHanlder(LoginActivity.this);
								accountDBHanlder.addAccount(accountsDB);
								
								SharedPreferences.Editor editor = getSharedPreferences("User", MODE_PRIVATE).edit();
								// currentPos stores whatever position the handler reports for this
								// customer ID after the account is added.
								editor.putInt("currentPos", accountDBHanlder.getPosition(accountsDB.getCustomerID()));
								editor.apply();
								
								// The Temp* keys and the plain ID and Customer keys all receive
								// the new account.
								editor = preferences.edit();
								editor.putString("TempID", accountsDB.getCustomerID());
								editor.putString("TempCustomer", accountsDB.getCustomer());
								editor.putString("ID", accountsDB.getCustomerID());
								editor.putString("Customer", accountsDB.getCustomer());
								editor.apply();
								
								StatusDBHandler statusDBHandler = new StatusDBHandler(LoginActivity.this);
								// The table is created on demand and seeded only when no rows
								// exist for this customer, so logging in again with the same
								// account adds no duplicates.
								if (!statusDBHandler.checkTableExists()) {
									statusDBHandler.createStatusTable();
								}
								if (!statusDBHandler.checkStatusExists(accountsDB.getCustomerID())) {
									SQLiteDatabase db = statusDBHandler.getWritableDatabase();
									ContentValues contentValues;
									db.beginTransaction();
									try {
										// i + "0" gives IDs "10", "20" … "100" and reads children
										// Status10 to Status100. All ten inserts share one
										// transaction. If any child is missing, getValue returns
										// null and toString throws into the catch, which skips
										// setTransactionSuccessful. endTransaction then discards
										// every row inserted so far.
										for (int i = 1; i <= 10; i++) {
											StatusDB status = new StatusDB(
												i + "0",
												dataSnapshot.child(userNameFinal).child("Status" + i + "0").getValue().toString(),
												accountsDB.getCustomerID());
											
											contentValues = new ContentValues();
											contentValues.put("id", status.getID());
											// Column names are written exactly as the Statuses
											// table uses them.
											contentValues.put("sttaus", status.getStatus());
											contentValues.put("customerId", status.getCustomerId());
											
											db.insert("Statuses", null, contentValues);
										}
										db.setTransactionSuccessful();
									} catch (Exception e) {
									
									} finally {
										db.endTransaction();
									}
								}
								TastyToast.makeText(LoginActivity.this, "Your account " + accountsDB.getCustomer() + " is added successfully", TastyToast.LENGTH_SHORT, TastyToast.SUCCESS);
								
								// The "isChecked" flag goes into a separate "DB" preferences file,
								// not "User".
								SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("DB", MODE_PRIVATE);
								editor = sharedPreferences.edit();
								editor.putBoolean("isChecked", true);
								editor.apply();
								
								// Both calls read the "ID" just written above, so the topic is the
								// newly added customer's ID.
								FirebaseMessaging.getInstance().unsubscribeFromTopic(preferences.getString("ID", null));
								FirebaseMessaging.getInstance().subscribeToTopic(preferences.getString("ID", null));
								
								SharedPreferences fcmPreferences = getSharedPreferences("FCM", MODE_PRIVATE);
								// If no token is stored, null is passed to setValue, and Firebase
								// treats that as removing the fcm_token child.
								String token = fcmPreferences.getString("token", null);
								
								myRef.child(userNameFinal).child("fcm_token").setValue(token);
								
								sweetAlert.dismiss();
								// With a role, the starting intent goes back carrying the same
								// ROLE extra; otherwise a plain RESULT_OK is set.
								if (loginRole != null) {
									Intent intent = getIntent();
									intent.putExtra("ROLE", loginRole);
									
									setResult(RESULT_OK, intent);
								} else {
									setResult(RESULT_OK);
								}
								finish();
								
							} else {
								sweetAlert.dismiss();
								TastyToast.makeText(LoginActivity.this, "Wrong password!", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
							}
						} else {
							sweetAlert.dismiss();
							TastyToast.makeText(LoginActivity.this, "Account not found!", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
						}
					}
					
					@Override
					public void onCancelled(@NonNull DatabaseError databaseError) {
						sweetAlert.dismiss();
						TastyToast.makeText(LoginActivity.this, "Failed to check ID, Please Try Again!", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
					}
				});
		} else {
			// No dialog button handler is passed, so the user only dismisses the message and can
			// retry.
			sweetAlert.showWithClickListener("No Connection!", "Please Connect to Internet and Try again!",
				SweetAlertDialog.ERROR_TYPE, "Ok", null);
		}
	}
	
	/**
	 * Click handler for the login button; it takes a View for that purpose and applies the same
	 * empty-field checks before delegating to the two-argument login.
	 */
	public void login(View view) {
		String userName = mBinding.userName.getEditText().getText().toString();
		String password = mBinding.password.getEditText().getText().toString();
		
		if (userName.equals("")) {
			mBinding.userName.setError("Enter User Name!");
			mBinding.userName.requestFocus();
		} else
		if (password.equals("")) {
			mBinding.password.setError("Enter Password!");
			mBinding.password.requestFocus();
		} else {
			login(userName, password);
		}
	}
	
	/**
	 * Pre-fills the reset ID from the login field, builds and binds a fresh dialog, then starts at
	 * the user-name step.
	 */
	public void forgotPassword(View view) {
		forgotPasswordID = mBinding.userName.getEditText().getText().toString();
		
		forgotPasswordDialog = new MaterialDialog.Builder(this)
			.customView(R.layout.popup_forgot_password, false)
			.build();
		
		forgotPasswordBinding = DataBindingUtil.bind(forgotPasswordDialog.getCustomView());
		
		// The callback is created first because the number step's send button passes mCallback to
		// verifyPhoneNumber.
		setupPhoneAuthCallback();
		showLayoutUserName();
		setupUserNameUI();
		
		forgotPasswordDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// Outside touches do not close the dialog, so a tap outside it cannot lose a reset in
		// progress.
		forgotPasswordDialog.setCanceledOnTouchOutside(false);
		forgotPasswordDialog.show();
	}
	
	/**
	 * Sets up the first step. The "Find User" button is enabled only while the field holds text,
	 * both at start and on each edit.
	 */
	private void setupUserNameUI() {
		forgotPasswordBinding.userNameProgress.setVisibility(View.GONE);
		forgotPasswordBinding.userName.setHint("Enter User Name");
		forgotPasswordBinding.userName.setText(forgotPasswordID);
		forgotPasswordBinding.btnUserName.setText("Find User");
		
		if (!forgotPasswordID.equals("")) {
			forgotPasswordBinding.btnUserName.setEnabled(true);
		} else {
			forgotPasswordBinding.btnUserName.setEnabled(false);
		}
		
		forgotPasswordBinding.userName.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			
			}
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				forgotPasswordBinding.userName.setError(null);
				
				if (s.length() > 0) {
					forgotPasswordBinding.btnUserName.setEnabled(true);
				} else {
					forgotPasswordBinding.btnUserName.setEnabled(false);
				}
			}
			
			@Override
			public void afterTextChanged(Editable s) {
			
			}
		});
		
		// One button serves two steps, chosen by its label. findUser sets "Yes Proceed" on
		// success, and the next press moves to the number step; any other label triggers a lookup.
		forgotPasswordBinding.btnUserName.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (!forgotPasswordBinding.btnUserName.getText().equals("Yes Proceed")) {
					findUser();
				} else {
					showLayoutNumber();
					setupNumber();
				}
			}
		});
	}
	
	/**
	 * checkNumber runs first and may prefix the number, so masking works on the normalized string.
	 * For example, "9876543210" becomes "+919876543210" and is shown as "******3210". Numbers
	 * shorter than 10 are shown unmasked with an "Ok" button.
	 */
	private void setupNumber() {
		if (!forgotPasswordNumber.equals("")) {
			checkNumber();
			String hideMobile = forgotPasswordNumber;
			if (forgotPasswordNumber.length() >= 10) {
				hideMobile = "******" + forgotPasswordNumber.substring(forgotPasswordNumber.length() - 4);
			}
			forgotPasswordBinding.number.setText(hideMobile);
			
			forgotPasswordBinding.otp.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
				}
				
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					forgotPasswordBinding.otp.setError(null);
				}
				
				@Override
				public void afterTextChanged(Editable s) {
				
				}
			});
			
			forgotPasswordBinding.btnNumber.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// "Ok" is set for an invalid or failed number, and pressing it closes the
					// dialog. Any other label sends the code with a 30-second timeout, disabling
					// the button until mCallback responds.
					if (forgotPasswordBinding.btnNumber.getText().toString().equals("Ok")) {
						forgotPasswordDialog.dismiss();
					} else {
						forgotPasswordBinding.numberProgress.setVisibility(View.VISIBLE);
						forgotPasswordBinding.btnNumber.setEnabled(false);
						
						Log.e("Send OTP", "onClick: " + forgotPasswordNumber);
						PhoneAuthProvider.getInstance().verifyPhoneNumber(
							forgotPasswordNumber,
							30L,
							TimeUnit.SECONDS,
							LoginActivity.this,
							mCallback
						);
					}
				}
			});
			
		} else {
			// With no stored number, the step only shows the message and sets the label to "Ok".
			forgotPasswordBinding.number.setText(forgotPasswordNumber);
			forgotPasswordBinding.numberConfirm.setText("No Registered Number found!, Please Contact Brightline to Register your Number!");
			forgotPasswordBinding.btnNumber.setText("Ok");
		}
	}
	
	/**
	 * Disables the field and button while the query runs; all three outcomes re-enable or replace
	 * them. A match needs both Customer and OwnerContact children, since both are read with
	 * getValue().toString().
	 */
	private void findUser() {
		forgotPasswordBinding.userName.setEnabled(false);
		forgotPasswordBinding.btnUserName.setEnabled(false);
		forgotPasswordBinding.userNameProgress.setVisibility(View.VISIBLE);
		
		// Upper-casing here matches the key form used by login, and the value is reused by
		// changePassword to address the record.
		forgotPasswordID = forgotPasswordBinding.userName.getText().toString().toUpperCase();
		
		Query myRef = FirebaseDatabase.getInstance().getReference("ClientDetails").orderByKey().equalTo(forgotPasswordID);
		myRef
			.addListenerForSingleValueEvent(new ValueEventListener() {
				@Override
				public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
					Log.e("UserDetails", "onDataChange: " + dataSnapshot);
					if (dataSnapshot.hasChild(forgotPasswordID)) {
						// The snapshot is narrowed to the user's own record so the reads below are
						// relative to it.
						dataSnapshot = dataSnapshot.child(forgotPasswordID);
						
						forgotPasswordUserName = dataSnapshot.child("Customer").getValue().toString();
						forgotPasswordNumber = dataSnapshot.child("OwnerContact").getValue().toString();
						
						forgotPasswordBinding.btnUserName.setEnabled(true);
						forgotPasswordBinding.userNameProgress.setVisibility(View.GONE);
						
						forgotPasswordBinding.confirmUserName.setText("Is " + forgotPasswordUserName + " your account?");
						forgotPasswordBinding.confirmUserName.setVisibility(View.VISIBLE);
						// This label change is what the click listener in setupUserNameUI checks
						// to advance.
						forgotPasswordBinding.btnUserName.setText("Yes Proceed");
						
					} else {
						forgotPasswordBinding.userName.setEnabled(true);
						forgotPasswordBinding.btnUserName.setEnabled(true);
						forgotPasswordBinding.userNameProgress.setVisibility(View.GONE);
						
						forgotPasswordBinding.userName.setError("User not found!");
					}
				}
				
				@Override
				public void onCancelled(@NonNull DatabaseError databaseError) {
					forgotPasswordBinding.userName.setEnabled(true);
					forgotPasswordBinding.btnUserName.setEnabled(true);
					forgotPasswordBinding.userNameProgress.setVisibility(View.GONE);
					
					forgotPasswordBinding.userName.setError("Session Cancelled!");
				}
			});
	}
	
	private void setupPhoneAuthCallback() {
		mCallback = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
			// Automatic completion does nothing here; the flow advances only when the user types
			// the code and presses the OTP button.
			@Override
			public void onVerificationCompleted(PhoneAuthCredential phoneAuthCredential) {
			
			}
			
			// Restores the send button and sets its label to "Ok", so the next press closes the
			// dialog.
			@Override
			public void onVerificationFailed(FirebaseException e) {
				Log.e("OTP", "onVerificationFailed: " + e.getLocalizedMessage());
				forgotPasswordBinding.numberProgress.setVisibility(View.GONE);
				forgotPasswordBinding.btnNumber.setEnabled(true);
				
				forgotPasswordBinding.number.setText(forgotPasswordNumber);
				forgotPasswordBinding.numberConfirm.setText("Registered number is not valid, Please Contact Brightline to Verify your Number!");
				forgotPasswordBinding.btnNumber.setText("Ok");
			}
			
			@Override
			public void onCodeSent(String verificationId, PhoneAuthProvider.ForceResendingToken token) {
				super.onCodeSent(verificationId, token);
				
				mVerificationID = verificationId;
				resendingToken = token;
				
				TastyToast.makeText(LoginActivity.this, "OTP Send", TastyToast.LENGTH_SHORT, TastyToast.SUCCESS).show();
				showLayoutOTP();
				setupOTPButtons();
				setupResendButtonText();
			}
		};
	}
	
	/**
	 * Counts down 30000 ms in 1000 ms ticks. Each tick stores the time left and lets checkTimer
	 * refresh the resend label.
	 */
	private void setupResendButtonText() {
		resendCountDown = 30000L;
		CountDownTimer countDownTimer;
		countDownTimer = new CountDownTimer(resendCountDown, 1000L) {
			@Override
			public void onTick(long millisUntilFinished) {
				resendCountDown = millisUntilFinished;
				checkTimer();
			}
			
			@Override
			public void onFinish() {
			
			}
		};
		countDownTimer.start();
	}
	
	private void checkTimer() {
		// The label shows whole seconds by integer division, so 29400 ms reads "Resend(29)". The
		// one-element array lets the Runnable below replace the text.
		final String[] resendText = {"Resend(" + resendCountDown / 1000L + ")"};
		
		// The first tick with fewer than 2 whole seconds left (1999 ms or less) sets the flag. It
		// schedules a switch one second later to "Resend", a green background and an enabled
		// button, and the flag keeps later ticks from scheduling it again.
		if (resendCountDown / 1000L < 2 && !resendEnabled) {
			resendEnabled = true;
			Handler handler = new Handler();
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					resendText[0] = "Resend";
					
					forgotPasswordBinding.btnResend.setText(resendText[0]);
					forgotPasswordBinding.btnResend.setBackground(getResources().getDrawable(R.drawable.backround_rounded_16dp_green));
					forgotPasswordBinding.btnResend.setEnabled(true);
				}
			}, 1000L);
		}
		
		// This runs before the delayed Runnable, so the countdown text stays until the Runnable
		// replaces it.
		forgotPasswordBinding.btnResend.setText(resendText[0]);
	}
	
	/**
	 * setOnClickListener replaces any earlier listener, so repeated onCodeSent calls leave one
	 * listener on each button.
	 */
	private void setupOTPButtons() {
		forgotPasswordBinding.btnOTP.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (forgotPasswordBinding.otp.getText() != null) {
					String OTP = forgotPasswordBinding.otp.getText().toString();
					if (!OTP.equals("")) {
						forgotPasswordBinding.otpProgress.setVisibility(View.VISIBLE);
						
						// The credential pairs the typed code with the verification ID from the
						// latest onCodeSent.
						PhoneAuthCredential credential = PhoneAuthProvider.getCredential(mVerificationID, OTP);
						verify(credential);
					} else {
						forgotPasswordBinding.otp.setError("Enter OTP");
					}
				} else {
					forgotPasswordBinding.otp.setError("Enter OTP");
				}
			}
		});
		forgotPasswordBinding.btnResend.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				resendVerificationCode();
			}
		});
	}
	
	/**
	 * Shows only the OTP step. The resend button is greyed and disabled, and resendEnabled is
	 * cleared so the new countdown can enable it again.
	 */
	private void showLayoutOTP() {
		forgotPasswordBinding.layoutNumber.setVisibility(View.GONE);
		forgotPasswordBinding.layoutUserName.setVisibility(View.GONE);
		forgotPasswordBinding.layoutOTP.setVisibility(View.VISIBLE);
		forgotPasswordBinding.layoutPassword.setVisibility(View.GONE);
		
		forgotPasswordBinding.otpProgress.setVisibility(View.GONE);
		
		forgotPasswordBinding.btnResend.setBackground(getResources().getDrawable(R.drawable.backround_rounded_16dp_grey));
		forgotPasswordBinding.btnResend.setEnabled(false);
		resendEnabled = false;
	}
	
	/**
	 * A ten-digit number gets "+91" and a twelve-digit number gets "+", and both get the "Send
	 * OTP" label. Lengths of 11 or more than 12 are left unchanged, and no label is set here.
	 */
	private void checkNumber() {
		if (forgotPasswordNumber.length() < 10) {
			forgotPasswordBinding.numberConfirm.setText("Registered number is not valid, Please Contact Brightline to Verify your Number!");
			forgotPasswordBinding.btnNumber.setText("Ok");
		} else if (forgotPasswordNumber.length() == 10) {
			forgotPasswordNumber = "+91" + forgotPasswordNumber;
			forgotPasswordBinding.numberConfirm.setText("Send OTP to Registered Mobile");
			forgotPasswordBinding.btnNumber.setText("Send OTP");
		} else if (forgotPasswordNumber.length() == 12) {
			forgotPasswordNumber = "+" + forgotPasswordNumber;
			forgotPasswordBinding.numberConfirm.setText("Send OTP to Registered Mobile");
			forgotPasswordBinding.btnNumber.setText("Send OTP");
		}
	}
	
	private void showLayoutNumber() {
		forgotPasswordBinding.layoutNumber.setVisibility(View.VISIBLE);
		forgotPasswordBinding.layoutOTP.setVisibility(View.GONE);
		forgotPasswordBinding.layoutPassword.setVisibility(View.GONE);
		forgotPasswordBinding.layoutUserName.setVisibility(View.GONE);
		
		forgotPasswordBinding.numberProgress.setVisibility(View.GONE);
	}
	
	private void showLayoutUserName() {
		forgotPasswordBinding.layoutNumber.setVisibility(View.GONE);
		forgotPasswordBinding.layoutOTP.setVisibility(View.GONE);
		forgotPasswordBinding.layoutPassword.setVisibility(View.GONE);
		forgotPasswordBinding.layoutUserName.setVisibility(View.VISIBLE);
	}
	
	
	private void verify(PhoneAuthCredential credential) {
		// The sign-in only proves the code. After success, the password step is shown and the user
		// is signed out at once, so no Firebase Auth session remains.
		mAuth = FirebaseAuth.getInstance();
		mAuth.signInWithCredential(credential)
			.addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
				@Override
				public void onComplete(@NonNull Task<AuthResult> task) {
					if (task.isSuccessful()) {
						Log.d("signInWithPhoneAuth", "signInWithCredential:success");
						showLayoutPassword();
						
						FirebaseAuth.getInstance().signOut();
					} else {
						Log.w("signInWithPhoneAuth", "signInWithCredential:failure", task.getException());
						forgotPasswordBinding.otpProgress.setVisibility(View.GONE);
						forgotPasswordBinding.otp.setError("Verification Failed");
						
						// An invalid-credential exception is reported as a wrong code; any other
						// failure gets a generic message.
						if (task.getException() instanceof FirebaseAuthInvalidCredentialsException) {
							Toast.makeText(LoginActivity.this, "Not Valid Code", Toast.LENGTH_SHORT).show();
						} else {
							Toast.makeText(LoginActivity.this, "Sign in Failed", Toast.LENGTH_SHORT).show();
						}
					}
				}
			});
	}
	
	/**
	 * Shows the new-password step. Editing either field clears the errors on both, since a
	 * mismatch error is set on both layouts.
	 */
	private void showLayoutPassword() {
		forgotPasswordBinding.layoutUserName.setVisibility(View.GONE);
		forgotPasswordBinding.layoutOTP.setVisibility(View.GONE);
		forgotPasswordBinding.layoutPassword.setVisibility(View.VISIBLE);
		forgotPasswordBinding.layoutNumber.setVisibility(View.GONE);
		
		forgotPasswordBinding.newPassword.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			
			}
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				forgotPasswordBinding.newPasswordLayout.setError(null);
				forgotPasswordBinding.confirmPasswordLayout.setError(null);
			}
			
			@Override
			public void afterTextChanged(Editable s) {
			
			}
		});
		forgotPasswordBinding.confirmPassword.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			
			}
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				forgotPasswordBinding.newPasswordLayout.setError(null);
				forgotPasswordBinding.confirmPasswordLayout.setError(null);
			}
			
			@Override
			public void afterTextChanged(Editable s) {
			
			}
		});
		
		forgotPasswordBinding.btnPassword.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				changePassword();
			}
		});
	}
	
	/**
	 * Checks run in order: empty, then shorter than 6, then mismatch. For example, "abc12" (5
	 * characters) is rejected. When both fields fail a check, the newPassword branch runs last, so
	 * focus ends on that field.
	 */
	private void changePassword() {
		String newPassword = forgotPasswordBinding.newPassword.getText().toString();
		String confirmPassword = forgotPasswordBinding.confirmPassword.getText().toString();
		
		if (newPassword.equals("") || confirmPassword.equals("")) {
			if (confirmPassword.equals("")) {
				forgotPasswordBinding.confirmPassword.requestFocus();
				forgotPasswordBinding.confirmPasswordLayout.setError("Enter new Password");
			}
			if (newPassword.equals("")) {
				forgotPasswordBinding.newPassword.requestFocus();
				forgotPasswordBinding.newPasswordLayout.setError("Confirm Password");
			}
		} else {
			if (newPassword.length() < 6 || confirmPassword.length() < 6) {
				if (confirmPassword.length() < 6) {
					forgotPasswordBinding.confirmPassword.requestFocus();
					forgotPasswordBinding.confirmPasswordLayout.setError("Require 6 or moore Character");
				}
				if (newPassword.length() < 6) {
					forgotPasswordBinding.newPassword.requestFocus();
					forgotPasswordBinding.newPasswordLayout.setError("Require 6 or moore Character");
				}
			} else {
				sweetAlert.showProgress();
				// Reads the user's record once before writing; the snapshot itself is not
				// examined, and the match check happens inside the callback.
				final DatabaseReference myRef = FirebaseDatabase.getInstance().getReference("ClientDetails").child(forgotPasswordID);
				myRef.addListenerForSingleValueEvent(new ValueEventListener() {
					@Override
					public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
						if (newPassword.equals(confirmPassword)) {
							// Writes to MailChimpApiKey, the child login checks first, so the new
							// password applies even where an older "Password" child exists.
							myRef
								.child("MailChimpApiKey")
								.setValue(newPassword)
								.addOnCompleteListener(new OnCompleteListener<Void>() {
									@Override
									public void onComplete(@NonNull Task<Void> task) {
										// An unsuccessful task returns here, and the failure
										// listener below dismisses the progress and shows the
										// error.
										if (!task.isSuccessful()) return;
										sweetAlert.dismiss();
										
										forgotPasswordDialog.dismiss();
										sweetAlert.dismiss();
										
										sweetAlert
											.showWithClickListener(
												"Success!",
												"Password Created! Login with new password",
												SweetAlertDialog.SUCCESS_TYPE,
												"Ok",
												null
											);
									}
								})
								.addOnFailureListener(new OnFailureListener() {
									@Override
									public void onFailure(@NonNull Exception e) {
										sweetAlert.dismiss();
										TastyToast.makeText(LoginActivity.this, "Failed to create password Please Try Again!", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
									}
								});
						} else {
							sweetAlert.dismiss();
							
							forgotPasswordBinding.newPasswordLayout.setError("Passwords Does not Match");
							
							forgotPasswordBinding.confirmPassword.requestFocus();
							forgotPasswordBinding.confirmPasswordLayout.setError("Passwords Does not Match");
						}
					}
					
					@Override
					public void onCancelled(@NonNull DatabaseError databaseError) {
						sweetAlert.dismiss();
						TastyToast.makeText(LoginActivity.this, "Failed to create password Please Try Again!", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
					}
				});
			}
		}
	}
	
	/**
	 * Requests a new code with a 60-second timeout, passing the stored resend token. The result
	 * comes back through the same mCallback, so onCodeSent resets the OTP step and countdown.
	 */
	private void resendVerificationCode() {
		forgotPasswordBinding.otpProgress.setVisibility(View.VISIBLE);
		
		PhoneAuthProvider.getInstance().verifyPhoneNumber(
			forgotPasswordNumber,
			60L,
			TimeUnit.SECONDS,
			this,
			mCallback,
			resendingToken
		);
	}
}
