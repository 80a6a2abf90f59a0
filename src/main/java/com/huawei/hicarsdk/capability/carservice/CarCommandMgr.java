package com.huawei.hicarsdk.capability.carservice;

import com.huawei.hicarsdk.listen.AbstractListener;
import com.huawei.hicarsdk.event.AbstractEventCallback;
import com.huawei.hicarsdk.capability.CapabilityEnum;
import com.huawei.hicarsdk.capability.response.CarEventListener;
import com.huawei.hicarsdk.capability.response.RequestCallBack;
import android.content.Context;
import android.os.Bundle;

import com.huawei.hicarsdk.capability.params.AbstractParams;
import com.huawei.hicarsdk.event.CapabilityService;
import com.huawei.hicarsdk.util.BundleUtils;

/**
 * Application Remote Control Service
 *
 */
public class CarCommandMgr extends CapabilityService {

  /**
   * parse response
   */
  public final OpenChannelResponse parseOpenChannelResponse(final Bundle bundle) {
    // An absent errorCode defaults to 501, so a reply without one counts as failure.
    int errCode = BundleUtils.getInt(bundle, "errorCode",
        501);
    // The other fields are read whatever the code, so an error reply can still carry responseInfo
    // and channelInfo, empty when absent.
    String errDes = BundleUtils.getString(bundle, "errorDes", "");
    String responseInfo = BundleUtils.getString(bundle, "responseInfo", "");
    String channelInfo = BundleUtils.getString(bundle, "channelInfo", "");

    return new OpenChannelResponse(errCode, errDes, responseInfo, channelInfo);
  }

  /**
   * parse response with the given manager
   */
  public static OpenChannelResponse parseOpenChannelFrom(CarCommandMgr manager, Bundle bundle) {
    return manager.parseOpenChannelResponse(bundle);
  }

  /**
   * remote control command paramters
   */
  public static class CarCommandParams extends AbstractParams {
    // method of the car command
    public String carCommandMethod;
    // command data
    public String commandData;
    // request info
    public String requestInfo;

    @Override
    public Bundle getData() {
      // Unset fields are written as null values under their keys rather than left out.
      Bundle bundle = new Bundle();

      // put data
      bundle.putString("commandData", commandData);
      bundle.putString("requestInfo", requestInfo);
      bundle.putString("carCommandMethod", carCommandMethod);

      return bundle;
    }
  }

  /**
   * Connect to the car service named in the params.
   *
   * @param context context
   * @param params command
   * @param callback receives the connect response
   */
  public void connect(Context context, CarCommandParams params, RequestCallBack<ConnectResponse> callback) {
    control(context, params, new AbstractEventCallback<ConnectResponse>(callback) {
            @Override
            public ConnectResponse parseResult(Bundle bundle) {
                // All parsing, including error codes and missing fields, happens in the ConnectResponse
                // constructor.
                return new ConnectResponse(bundle);
            }
        }, CapabilityEnum.CAR_COMMAND);
  }

  /**
   * Open a data channel to the car service.
   *
   * @param context context
   * @param params command
   * @param callback receives the channel info
   */
  public void openChannel(Context context, CarCommandParams params, RequestCallBack<OpenChannelResponse> callback) {
    control(context, params, new AbstractEventCallback<OpenChannelResponse>(callback) {
            @Override
            public OpenChannelResponse parseResult(Bundle bundle) {
                return parseOpenChannelResponse(bundle);
            }
        }, CapabilityEnum.CAR_COMMAND);
  }

  /**
   * Listen to the data the car service reports.
   *
   * @param context context
   * @param params command
   * @param listener receives each report
   */
  public void listenCarData(Context context, CarCommandParams params, CarEventListener<CarDataReport> listener) {
    AbstractListener<CarDataReport> changeListener = new AbstractListener<CarDataReport>() {
            @Override
            public CarDataReport parseResponse(Bundle bundle) {
                // Error code and report data are both read by the CarDataReport constructor.
                return new CarDataReport(bundle);
            }
        };
    changeListener.eventListener = listener;
    listen(context, params, changeListener, CapabilityEnum.CAR_COMMAND);
  }
}
