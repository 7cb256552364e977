package app.email;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import kotlin.jvm.internal.Intrinsics;

import androidx.activity.result.ActivityResultLauncher;

import za.co.brivevo.libraryemail.LibraryEmailConstants.EnumEmailAttachmentMIMEType;

/*
 * Sends email, with optional file attachments, via different email apps,
 * using the ACTION_SEND & ACTION_SENDTO Intents.
 *
 * <p>NB:
 * Android-only behaviour:
 * Potential In-App alert dialog if unable to send email, (usually due to no
 * email configuration)
 */
public final class EmailSender {

	/**
	 * Shared instance. The helper calls inside sendEmail go through INSTANCE.
	 */
	public static final EmailSender INSTANCE = new EmailSender();

	/**
	 * Prepares an email message with option attachment(s),
	 * and presents a list of email app chosser.
	 *
	 * @param activity Activity instance from which this method is called. Activity on whose
	 * behalf the chooser should be displayed.
	 * @param toEmailAddresses email address list used in To field
	 * @param subject email subject line
	 * @param body email body text
	 * @param alertTitleWhenMailNotCapable
	 * title of In-App alert dialog.
	 * @param alertMessageWhenMailNotCapable
	 * message of In-App alert dialog.
	 * @param alertOKButtonTitleWhenMailNotCapable
	 * OK button title of In-App alert dialog.
	 * @param theme
	 * display theme of alert dialog or null for the default theme
	 * @param attachments
	 * optional file attachments/ clip data
	 * @param attachmentMIMEType
	 * the MIME type assigned to all the attachments
	 * @param launcher
	 * if provided will be used to start the mail app.
	 */
	public static void sendEmailWithDefaults(
			EmailSender emailsender,
			Activity activity,
			ArrayList toEmailAddresses,
			String subject,

			String body,
			String alertTitleWhenMailNotCapable,
			String alertMessageWhenMailNotCapable,
			String alertOKButtonTitleWhenMailNotCapable,
			Integer theme,

			ArrayList<Uri> attachments,
			EnumEmailAttachmentMIMEType attachmentMIMEType,

			ActivityResultLauncher launcher,
			int i,
			Object kMarker
	) {
		// Each set bit in i replaces the matching argument with its default: 0x10 the title, 0x20
		// the message, 0x40 the button text, 0x80 the theme (null), 0x100 the attachments (null)
		// and 0x200 the MIME type (None). Bits below 0x10 are not read, so those arguments always
		// pass through.
		emailsender.sendEmail(
				activity,
				toEmailAddresses,
				subject,
				body,
				//
				(i & 0x10) != 0 ? "Mail Not Capable" : alertTitleWhenMailNotCapable,
				(i & 0x20) != 0 ? "It appears that your device cannot send mail. Please check your email configuration, then try again." : alertMessageWhenMailNotCapable,
				(i & 0x40) != 0 ? "OK" : alertOKButtonTitleWhenMailNotCapable,
				(i & 0x80) != 0 ? (Integer) null : theme,

				(i & 0x100) != 0 ? (ArrayList<Uri>) null : attachments,
				(i & 0x200) != 0 ? EnumEmailAttachmentMIMEType.None : attachmentMIMEType,

				launcher
		);
	}
	/*
	 * Sends email via Intent Intent.ACTION_SENDTO & "mailto:" schema
	 *
	 * @param activity Activity instance from which this method is called.
	 * @param toEmailAddresses email address list used in To field
	 * @param subject email subject line
	 * @param body email body text
	 * @param alertTitleWhenMailNotCapable
	 * title of In-App alert dialog.
	 * @param alertMessageWhenMailNotCapable
	 * message of In-App alert dialog.
	 * @param alertOKButtonTitleWhenMailNotCapable
	 * OK button title of In-App alert dialog.
	 * @param theme
	 * display theme of alert dialog or null for the default theme
	 * @param showNotCapableAlert
	 * if true yields to "mail not capable" alert
	 */
	public static void sendEmailViaSendToWithDefaults(
			EmailSender emailSender,
			Activity activity,
			ArrayList toEmailAddresses,
			String subject,

			String body,
			String alertTitleWhenMailNotCapable,
			String alertMessageWhenMailNotCapable,
			String alertOKButtonTitleWhenMailNotCapable,
			Integer theme,

			ActivityResultLauncher launcher,
			boolean showNotCapableAlert,
			int i,
			Object kMarker
	) {
		// Uses the same bit scheme as sendEmailWithDefaults, except that 0x200 sets
		// showNotCapableAlert to false and 0x100 is not read.
		emailSender.sendEmailViaSendTo(
				activity,
				toEmailAddresses,
				subject,
				body,
				//
				(i & 0x10) != 0 ? "Mail Not Capable" : alertTitleWhenMailNotCapable,
				(i & 0x20) != 0 ? "It appears that your device cannot send mail. Please check your email configuration, then try again." : alertMessageWhenMailNotCapable,
				(i & 0x40) != 0 ? "OK" : alertOKButtonTitleWhenMailNotCapable,
				(i & 0x80) != 0 ? (Integer) null : theme,
				//
				launcher,
				(i & 0x200) != 0 ? false : showNotCapableAlert
		);
	}

	/**
	 * Sends through ACTION_SENDTO with the default alert texts and theme, no launcher and no
	 * up-front alert: the form the app's screens call.
	 */
	public static void sendEmailViaSendTo(Activity activity, ArrayList toEmailAddresses, String subject, String body) {
		sendEmailViaSendToWithDefaults(INSTANCE, activity, toEmailAddresses, subject, body, null, null, null, null, null, false, 0x2F0, null);
	}

	/**
	 * Handler for the positive button. It closes the dialog and ignores which.
	 */
	public static final void cancelDialog(final DialogInterface dialogInterface, final int which) {
		dialogInterface.cancel();
	}

	/**
	 * Needs at least one attachment; an empty list throws IndexOutOfBoundsException. The text and
	 * HTML extras are read when this is called, so only extras already on the intent reach the
	 * first clip item.
	 */
	public final void attachClipData(Intent intent, ArrayList<Uri> attachments) {
		CharSequence charSequenceExtra =
				intent.getCharSequenceExtra(Intent.EXTRA_TEXT);
		String stringExtra =
				intent.getStringExtra(Intent.EXTRA_HTML_TEXT);
		ClipData data = new ClipData(null, new String[] { intent.getType() },
				new ClipData.Item(charSequenceExtra, stringExtra, null, attachments.get(0)));
		// The remaining attachments become items that carry only a URI.
		for (int i = 1; i < attachments.size(); i++) {
			Uri uri = attachments.get(i);
			data.addItem(new ClipData.Item(uri));
		}
		intent.setClipData(data);
		// The grant flag lets the receiving app read the content URIs held in the clip data.
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
	}

	/**
	 * Reverses attachClipData. It drops the clip and clears only the read-grant bit, keeping all
	 * other flags.
	 */
	public final void clearClipData(Intent intent) {
		intent.setClipData(null);
		intent.setFlags(intent.getFlags() & ~Intent.FLAG_GRANT_READ_URI_PERMISSION);
	}

	/**
	 * Shows a chooser for an ACTION_SEND or ACTION_SEND_MULTIPLE intent. Any exception while
	 * launching shows the not-capable alert instead. Nothing is launched when both launcher and
	 * activity are null.
	 */
	public final void sendEmail(
			Activity activity,
			ArrayList toEmailAddresses,
			String subject,

			String body,
			String alertTitleWhenMailNotCapable,
			String alertMessageWhenMailNotCapable,
			String alertOKButtonTitleWhenMailNotCapable,
			Integer theme,

			ArrayList<Uri> attachments,
			EnumEmailAttachmentMIMEType attachmentMIMEType,

			ActivityResultLauncher launcher
	) {
		Intrinsics.checkNotNullParameter((Object)toEmailAddresses, "toEmailAddresses");
		Intrinsics.checkNotNullParameter((Object)alertTitleWhenMailNotCapable, "alertTitleWhenMailNotCapable");
		Intrinsics.checkNotNullParameter((Object)alertMessageWhenMailNotCapable, "alertMessageWhenMailNotCapable");
		Intrinsics.checkNotNullParameter((Object)alertOKButtonTitleWhenMailNotCapable, "alertOKButtonTitleWhenMailNotCapable");
		Intrinsics.checkNotNullParameter((Object)attachmentMIMEType, "attachmentMIMEType");

		String firstAddress;
		// With an empty address list the URI is just "mailto:".
		Intent intent = new Intent(
				Intent.ACTION_SEND, Uri.parse("mailto:" +
				((firstAddress = (String) CollectionsKt.firstOrNull(toEmailAddresses)) != null ? firstAddress : ""))
		);
		// setType clears the mailto data set in the constructor, so recipients reach the mail app
		// only through EXTRA_EMAIL.
		intent.setType("message/rfc822");

		// A null or empty list uses the single-message action and strips any clip data and read
		// grant left on the intent.
		if (attachments == null || attachments.isEmpty()) {
			intent.setAction(Intent.ACTION_SEND);
			INSTANCE.clearClipData(intent);
		} else {
			// Even one attachment uses the multiple action. The URIs go into both EXTRA_STREAM and
			// the clip data.
			intent.setAction(Intent.ACTION_SEND_MULTIPLE);
			intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, attachments);
			// grant read access to the attached URIs
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			INSTANCE.attachClipData(intent, attachments);
		}

		// The whole list goes into EXTRA_EMAIL, including the first address.
		intent.putExtra(Intent.EXTRA_EMAIL, toEmailAddresses);

		if (subject != null)
			intent.putExtra(Intent.EXTRA_SUBJECT, subject);

		if (body != null)
			intent.putExtra(Intent.EXTRA_TEXT, body);

		// If no activity resolves the current action, it falls back to plain ACTION_SEND. This
		// check is skipped when activity is null.
		if (activity != null &&
			!(intent.resolveActivity(activity.getPackageManager()) != null)
				) {
			intent.setAction(Intent.ACTION_SEND);
		}

		try {
			Intent chooserIntent =
					Intent.createChooser(intent, "Send Using");
			// A launcher, when given, takes precedence over starting the chooser from the
			// activity.
			if (launcher != null) {
				launcher.launch(chooserIntent);
			} else {
				if (activity != null) {
					activity.startActivity(chooserIntent);
				}
			}
		} catch (Exception e) {
			showMailNotCapableAlert(
					activity,
					theme,
					alertTitleWhenMailNotCapable,
					alertMessageWhenMailNotCapable,
					alertOKButtonTitleWhenMailNotCapable
			);

		}
	}


	/**
	 * Sends subject and body as query parameters of a mailto: URI through ACTION_SENDTO, without
	 * attachments. When showNotCapableAlert is true, it only shows the alert and returns.
	 */
	public final void sendEmailViaSendTo(
			Activity activity,
			ArrayList toEmailAddresses,
			String subject,

			String body,
			String alertTitleWhenMailNotCapable,
			String alertMessageWhenMailNotCapable,
			String alertOKButtonTitleWhenMailNotCapable,
			Integer theme,

			ActivityResultLauncher launcher,
			boolean showNotCapableAlert
	) {
		Intrinsics.checkNotNullParameter((Object)toEmailAddresses, "toEmailAddresses");
		Intrinsics.checkNotNullParameter((Object)alertTitleWhenMailNotCapable, "alertTitleWhenMailNotCapable");
		Intrinsics.checkNotNullParameter((Object)alertMessageWhenMailNotCapable, "alertMessageWhenMailNotCapable");
		Intrinsics.checkNotNullParameter((Object)alertOKButtonTitleWhenMailNotCapable, "alertOKButtonTitleWhenMailNotCapable");

		// Addresses are joined with commas, for example ["a@x", "b@y"] becomes "a@x,b@y". An empty
		// list gives a bare "mailto:". The addresses are not URI-encoded.
		String addresses = CollectionsKt.joinToString(toEmailAddresses, ",", "", "", -1, "...", null);

		if (showNotCapableAlert) {
			showMailNotCapableAlert(
					activity,
					theme,
					alertTitleWhenMailNotCapable,
					alertMessageWhenMailNotCapable,
					alertOKButtonTitleWhenMailNotCapable
			);
			return;
		}

		String uriAddress = "mailto:" + addresses;
		boolean haveSubject = false;
		if (subject != null) {
			// Encoding keeps reserved characters from splitting the query, for example "Hi & bye"
			// becomes "Hi%20%26%20bye".
			uriAddress = uriAddress + "?subject=" + Uri.encode(subject);
			haveSubject = true;
		}
		if (body != null) {
			// '?' starts the query unless a subject already did, in which case '&' separates the
			// body.
			uriAddress += (haveSubject) ? "&" : "?";
			uriAddress = uriAddress + "body=" + Uri.encode(body);
		}

		Intent intent = new Intent(Intent.ACTION_SENDTO);
		intent.setData(Uri.parse(uriAddress));

		try {
			Intent chooserIntent = Intent.createChooser(intent, "Email");
			if (launcher != null) {
				launcher.launch(chooserIntent);
			} else {
				if (activity != null) {
					activity.startActivity(chooserIntent);
				}
			}
		} catch (Exception e) {
			showMailNotCapableAlert(
					activity,
					theme,
					alertTitleWhenMailNotCapable,
					alertMessageWhenMailNotCapable,
					alertOKButtonTitleWhenMailNotCapable
			);
		}
	}

	/**
	 * Shows a dialog with one button that dismisses it. When theme is given, it is used as the
	 * style resource id. Does nothing when activity is null.
	 */
	public final void showMailNotCapableAlert(
			Activity activity, Integer theme,
			String alertTitle, String alertMessage, String buttonTitle
	) {

		Intrinsics.checkNotNullParameter((Object)alertTitle, "alertTitle");
		Intrinsics.checkNotNullParameter((Object)alertMessage, "alertMessage");
		Intrinsics.checkNotNullParameter((Object)buttonTitle, "buttonTitle");

		// present an In-App alert
		if (activity != null)
		{
			MaterialAlertDialogBuilder builder;
			if (theme != null) {
				int themeResId = theme.intValue();
				builder = new MaterialAlertDialogBuilder(activity, themeResId);
			} else {
				builder = new MaterialAlertDialogBuilder(activity);
			}

			builder.setTitle(alertTitle);

			// Because the dialog is not cancelable, back and outside taps do nothing; only the
			// button closes it.
			builder.setMessage(alertMessage)
					.setCancelable(false)
					.setPositiveButton(buttonTitle,
							(dialogInterface, which) -> cancelDialog(dialogInterface, which));

			Dialog dialog = builder.create();
			Intrinsics.checkNotNullExpressionValue(dialog, "create(...)");

			// In order to display the dialog, you must call show()
			dialog.show();
		}
	}
}
