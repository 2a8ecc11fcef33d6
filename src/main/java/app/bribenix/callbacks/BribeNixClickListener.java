/*
 * Handles the buttons of the form fragment's dialogs, with one class serving four handlers chosen
 * by the action code given at construction. Code 0 finishes the form, 1 asks again for the camera
 * permissions, 2 opens the system app-details settings screen, and any other code submits the
 * form. How it submits depends on the form's config flags. KYC forms are posted through the KYC
 * service, with the response handled on the fragment's view lifecycle. Sub-forms and nested
 * drop-downs hand their data back to the parent as a fragment result and then navigate up. The
 * fragment's view model must be set before the submit path runs, or an uninitialised-property
 * exception is thrown.
 */
package app.bribenix.callbacks;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.adapters.LambdaObserver;
import app.util.Permissions;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import in.soltazo.partnerconnect.rest.KYCService;
import in.soltazo.partnerconnect.rest.request.kyc.SubmitKYCRequest;
import in.soltazo.partnerconnect.rest.response.flexi_form.BribeNixField;
import in.soltazo.partnerconnect.rest.response.flexi_form.FormCoreData;
import in.soltazo.partnerconnect.ui.fragments.dash.flex_form.BribeNixFragment;

import java.io.IOException;
import java.io.StringWriter;

public final class BribeNixClickListener implements DialogInterface.OnClickListener {
    /**
     * Handler selector: 0, 1, 2, or any other value for submit; it is fixed at construction.
     */
    public final int action;
    /**
     * Fragment whose launchers, view model and arguments every handler reads; it is held for as
     * long as the listener lives.
     */
    public final BribeNixFragment fragment;

    public BribeNixClickListener(BribeNixFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int action = this.action;
        BribeNixFragment this_ = this.fragment;
        // action selects which dialog button handler this instance stands for
        switch (action) {
            case 0:
                {
                    int defaultId = BribeNixFragment.DEFAULT_ID;
                    // Throws at once if the listener was built with a null fragment, before any
                    // fragment call is made.
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this_, "this$0");
                    this_.finishFormWithResult();
                    return;
                }
            case 1:
                {
                    int defaultId = BribeNixFragment.DEFAULT_ID;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this_, "this$0");
                    // Requests the full camera permission set again, so a retry from the rationale
                    // dialog goes through the same grant handling as the first request.
                    String[] permissions = Permissions.cameraPermissions;
                    this_.permissionLauncher.launch(permissions);
                    return;
                }
            case 2:
                {
                    int defaultId = BribeNixFragment.DEFAULT_ID;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this_, "this$0");
                    // The intent data becomes "package:" plus this app's package name. If the
                    // fragment is detached, getContext() is null and the package part is null.
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    Context context = this_.getContext();
                    intent.setData(Uri.fromParts("package", context != null ? context.getPackageName() : null, null));
                    // Launched through a result launcher, so the fragment is called back when the
                    // user returns from the settings screen.
                    this_.appSettingsLauncher.launch(intent);
                    return;
                }
            default:
                {
                    int defaultId = BribeNixFragment.DEFAULT_ID;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this_, "this$0");
                    // The flags are tested in the order KYC, sub-form, nested drop-down, and the
                    // first true one wins. If none is set, the click does nothing.
                    if (this_.getArgs().getConfigData().isKYC()) {
                        BribeNixViewModel viewModel = this_.viewModel;
                        if (viewModel == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                            throw null;
                        }
                        // With no form data loaded, submission is skipped without any message.
                        FormCoreData formCoreData = viewModel.formCoreData;
                        if (formCoreData != null) {
                            SubmitKYCRequest request = new SubmitKYCRequest();
                            // The long identifier is narrowed to int, so values outside int range
                            // wrap; for example, 4294967297 becomes 1.
                            request.setKycId((int) this_.getArgs().getConfigData().getIdentifier());
                            request.setFormCoreData(formCoreData);
                            new Gson().toJson(request);
                            Context context = this_.getContext();
                            // A detached fragment has no context, so no request is sent.
                            if (context != null) {
                                if (this_.viewModel == null) {
                                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                    throw null;
                                }
                                // The service returns LiveData carrying the response. Observing it
                                // with the view lifecycle owner stops delivery once the fragment's
                                // view is destroyed.
                                LiveData data = KYCService.INSTANCE.submitKYCForms(context, request);
                                LifecycleOwner viewLifecycleOwner = this_.getViewLifecycleOwner();
                                KycUpdateResponseHandler resultHandler = new KycUpdateResponseHandler(context, this_);
                                data.observe(viewLifecycleOwner, new LambdaObserver(15, resultHandler));
                            }
                        }
                    } else if (this_.getArgs().getConfigData().isSubForm()) {
                        BribeNixViewModel viewModel = this_.viewModel;
                        if (viewModel == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                            throw null;
                        }
                        FormCoreData formCoreData = viewModel.formCoreData;
                        if (formCoreData != null) {
                            // Any exception from building the result or navigating is printed and
                            // swallowed. If it comes from navigateUp, the result has already been
                            // posted and the user stays on this screen.
                            try {
                                Bundle bundle = new Bundle();
                                bundle.putString("flex_form_listener_action", "subForm");
                                bundle.putLong("flex_form_listener_identifier", this_.getArgs().getConfigData().getIdentifier());
                                // The whole form goes to the parent as Gson JSON under the value
                                // key, so the receiver has to parse it back.
                                bundle.putString("flex_form_listener_value", new Gson().toJson(formCoreData));
                                // The result is set before navigating up; a fragment-result
                                // listener gets it once its lifecycle is started again.
                                this_.getParentFragmentManager().setFragmentResult("sub_flex_form_listener", bundle);
                                androidx.navigation.fragment.NavHostFragment.findNavController(this_).navigateUp();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else if (this_.getArgs().getConfigData().isNestedDropDown()) {
                        BribeNixViewModel viewModel = this_.viewModel;
                        if (viewModel == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                            throw null;
                        }
                        FormCoreData formCoreData = viewModel.formCoreData;
                        if (formCoreData != null) {
                            // key -> user input of every valid field
                            JsonObject jsonObject = new JsonObject();
                            for (BribeNixField field : formCoreData.getFormFields()) {
                                // Only fields that pass isValid(false) are written, so invalid
                                // fields are left out rather than sent empty.
                                if (field.isValid(false)) {
                                    String label = field.getKey();
                                    String userInput = field.getUserInput();
                                    JsonElement value;
                                    if (userInput == null) {
                                        value = JsonNull.INSTANCE;
                                    } else {
                                        value = new JsonPrimitive(userInput);
                                    }
                                    if (value == null) {
                                        value = JsonNull.INSTANCE;
                                    }
                                    // Field keys are the keys, so a later field with the same key
                                    // replaces an earlier one. For example, two "City" fields
                                    // holding "A" and "B" give {"City":"B"}.
                                    jsonObject.add(label, value);
                                }
                            }
                            Gson gson = new Gson();
                            // Writes through a JsonWriter into a string. The IOException from the
                            // writer interface is rethrown unchecked as JsonIOException. With
                            // Gson's default settings, members holding JsonNull are dropped, so
                            // fields City="A" and Pin=null give {"City":"A"}.
                            StringWriter writer = new StringWriter();
                            try {
                                gson.toJson(jsonObject, gson.newJsonWriter(writer));
                            } catch (IOException e) {
                                throw new JsonIOException(e);
                            }
                            String json = writer.toString();
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(json, "Gson().toJson(jsonObject)");
                            try {
                                Bundle bundle = new Bundle();
                                bundle.putString("flex_form_listener_action", "customDropDown");
                                // Both the field id and the form identifier travel with the value,
                                // so the receiver can match the JSON to the drop-down it belongs
                                // to.
                                bundle.putInt("flex_form_listener_field_id", this_.getArgs().getConfigData().getFieldId());
                                bundle.putLong("flex_form_listener_identifier", this_.getArgs().getConfigData().getIdentifier());
                                bundle.putString("flex_form_listener_value", json);
                                this_.getParentFragmentManager().setFragmentResult("nested_flex_form_listener", bundle);
                                androidx.navigation.fragment.NavHostFragment.findNavController(this_).navigateUp();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    return;
                }
        }
    }
}
