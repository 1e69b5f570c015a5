/*
 * Builds a Dialog from the message_dialog_mock layout and exposes its parts through chained
 * setters. The constructor hides the title, message, button bar and all three buttons, so only the
 * parts a setter enables are shown; the first button setter reveals the button bar. A message and
 * custom content are alternatives: setMessage hides the content container, and setContentView
 * hides the message. Callers take the result with getDialog and show it themselves.
 */
package com.mellerel.pho.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellerel.pho.R;

public class MessageDialogBuilder {

	protected Dialog dialog;
	protected TextView titleView;
	protected TextView messageView;
	protected Button positiveButton;
	protected Button neutralButton;
	protected Button negativeButton;
	protected ViewGroup buttonContainer;
	protected ViewGroup contentContainer;
	protected LinearLayout bodyLayout;

	public MessageDialogBuilder(Context ctx, int style) {
		LayoutInflater ltr = LayoutInflater.from(ctx);
		// Inflated without a parent, so the root's layout_ attributes are not applied; the Dialog
		// hosts the view.
		View mainView = ltr.inflate(R.layout.message_dialog_mock, null, false);
		// style is passed to Dialog as its theme resource.
		dialog = new Dialog(ctx, style);
		dialog.setContentView(mainView);
		titleView = (TextView) mainView.findViewById(R.id.title);
		titleView.setVisibility(View.GONE);
		contentContainer = (ViewGroup) mainView
				.findViewById(R.id.content_container);
		bodyLayout = (LinearLayout) mainView.findViewById(R.id.message_body);
		messageView = (TextView) mainView.findViewById(R.id.message);
		messageView.setVisibility(View.GONE);
		buttonContainer = (ViewGroup) mainView
				.findViewById(R.id.button_container);
		buttonContainer.setVisibility(View.GONE);
		positiveButton = (Button) mainView.findViewById(R.id.positive_button);
		positiveButton.setVisibility(View.GONE);
		neutralButton = (Button) mainView.findViewById(R.id.neutral_button);
		neutralButton.setVisibility(View.GONE);
		negativeButton = (Button) mainView.findViewById(R.id.negative_button);
		negativeButton.setVisibility(View.GONE);
	}

	public Dialog getDialog() {
		return dialog;
	}

	public MessageDialogBuilder setMessage(int message) {
		messageView.setText(message);
		messageView.setVisibility(View.VISIBLE);
		// After setMessage the container stays GONE, even if setContentView is called later,
		// because setContentView does not make it visible.
		contentContainer.setVisibility(View.GONE);
		return this;
	}

	public MessageDialogBuilder setContentView(View content) {
		// addView appends, so each call adds another child and earlier content stays.
		contentContainer.addView(content);
		messageView.setVisibility(View.GONE);
		return this;
	}

	public MessageDialogBuilder setTitle(CharSequence title) {
		titleView.setText(title);
		titleView.setVisibility(View.VISIBLE);
		return this;
	}

	public MessageDialogBuilder setPositiveButton(CharSequence text,
			final DialogInterface.OnClickListener listener) {
		positiveButton.setText(text);
		// The listener gets this dialog and 0 as which, the same value for all three buttons; the
		// builder does not dismiss the dialog, and a null listener throws NullPointerException on
		// click.
		positiveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				listener.onClick(dialog, 0);
			}
		});
		if (buttonContainer.getVisibility() != View.VISIBLE) {
			buttonContainer.setVisibility(View.VISIBLE);
		}
		positiveButton.setVisibility(View.VISIBLE);
		return this;
	}

	/**
	 * Same as the CharSequence overload, with the text taken from a string resource.
	 */
	public MessageDialogBuilder setPositiveButton(int stringId,
			final DialogInterface.OnClickListener listener) {
		positiveButton.setText(stringId);
		positiveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				listener.onClick(dialog, 0);
			}
		});
		if (buttonContainer.getVisibility() != View.VISIBLE) {
			buttonContainer.setVisibility(View.VISIBLE);
		}
		positiveButton.setVisibility(View.VISIBLE);
		return this;
	}

	/**
	 * Same pattern as the positive button: bar shown, button shown, click forwarded with which 0.
	 */
	public MessageDialogBuilder setNegativeButton(CharSequence text,
			final DialogInterface.OnClickListener listener) {
		negativeButton.setText(text);
		negativeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				listener.onClick(dialog, 0);
			}
		});
		if (buttonContainer.getVisibility() != View.VISIBLE) {
			buttonContainer.setVisibility(View.VISIBLE);
		}
		negativeButton.setVisibility(View.VISIBLE);
		return this;
	}

	/**
	 * The neutral button only has a string-resource overload; behaviour matches the other buttons.
	 */
	public MessageDialogBuilder setNeutralButton(int stringId,
			final DialogInterface.OnClickListener listener) {
		neutralButton.setText(stringId);
		neutralButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				listener.onClick(dialog, 0);
			}
		});
		if (buttonContainer.getVisibility() != View.VISIBLE) {
			buttonContainer.setVisibility(View.VISIBLE);
		}
		neutralButton.setVisibility(View.VISIBLE);
		return this;
	}

	public MessageDialogBuilder setCancelable(boolean cancelable) {
		dialog.setCancelable(cancelable);
		return this;
	}

	public MessageDialogBuilder setMinHeight(int height) {
		// Minimum height applies to the body layout that holds the message or content.
		bodyLayout.setMinimumHeight(height);
		return this;
	}

}
