/*
 * One Parcelable.Creator serves several media parcelable types, chosen by the type code.
 * createFromParcel and newArray use the same mapping, 0 through 7 plus a default, so the array
 * type always matches the objects created. Most codes hand off to the compat class's own CREATOR
 * or constructor. Code 1 reads a framework MediaDescription and rebuilds it as a
 * MediaDescriptionCompat. The default reads a result receiver that wraps a binder callback.
 */
package app.core;

import android.graphics.Bitmap;
import android.media.MediaDescription;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.RatingCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.ParcelableVolumeInfo;
import android.support.v4.media.session.PlaybackStateCompat;

/** Creates the media parcelables selected by type. */
public final class MediaParcelCreator implements Parcelable.Creator {
  public final int type;

  public MediaParcelCreator(int i) {
    this.type = i;
  }

  @Override
  public final Object createFromParcel(Parcel parcel) {
    switch (type) {
      case 0:
        return MediaBrowserCompat.MediaItem.CREATOR.createFromParcel(parcel);
      case 1:
        {
          // A null framework description gives a null result instead of an empty compat
          // description.
          Object created = MediaDescription.CREATOR.createFromParcel(parcel);
          if (created == null) {
            return null;
          }
          MediaDescription description = (MediaDescription) created;
          String mediaId = DescriptionReader.getMediaId(description);
          CharSequence title = DescriptionReader.getTitle(description);
          CharSequence subtitle = DescriptionReader.getSubtitle(description);
          CharSequence text = DescriptionReader.getDescription(description);
          Bitmap iconBitmap = DescriptionReader.getIconBitmap(description);
          Uri iconUri = DescriptionReader.getIconUri(description);
          Bundle extras = DescriptionReader.getExtras(description);
          if (extras != null) {
            // The extras are unparcelled with the media session class loader before keys are read,
            // so compat parcelables inside them can be resolved.
            extras = MediaSessionCompat.unparcelWithClassLoader(extras);
          }
          Uri mediaUri;
          if (extras != null) {
            mediaUri = (Uri) extras.getParcelable("android.support.v4.media.description.MEDIA_URI");
          } else {
            mediaUri = null;
          }
          Bundle compatExtras = null;
          // Without a media URI in the extras, the extras pass through unchanged.
          if (mediaUri != null) {
            // A bundle holding only the media URI and the null flag stands for no extras
            if (!extras.containsKey("android.support.v4.media.description.NULL_BUNDLE_FLAG")
                || extras.size() != 2) {
              extras.remove("android.support.v4.media.description.MEDIA_URI");
              extras.remove("android.support.v4.media.description.NULL_BUNDLE_FLAG");
              compatExtras = extras;
            }
          } else {
            compatExtras = extras;
          }
          // When the extras had no URI, the URI is read from the description itself.
          Uri resolvedMediaUri = mediaUri == null ? MediaUriReader.getMediaUri(description) : mediaUri;
          MediaDescriptionCompat compat =
              new MediaDescriptionCompat.Builder().setMediaId(mediaId).setTitle(title).setSubtitle(subtitle).setDescription(text)
                  .setIconBitmap(iconBitmap).setIconUri(iconUri).setExtras(compatExtras).setMediaUri(resolvedMediaUri).build();
          return compat;
        }
      case 2:
        return MediaMetadataCompat.CREATOR.createFromParcel(parcel);
      case 3:
        return MediaSessionCompat.QueueItem.CREATOR.createFromParcel(parcel);
      case 4:
        {
          return MediaSessionCompat.Token.CREATOR.createFromParcel(parcel);
        }
      case 5:
        {
          ParcelableVolumeInfo info = new ParcelableVolumeInfo(parcel);
          return info;
        }
      case 6:
        return PlaybackStateCompat.CREATOR.createFromParcel(parcel);
      case 7:
        return RatingCompat.CREATOR.createFromParcel(parcel);
      default:
        {
          RemoteResultReceiver receiver = new RemoteResultReceiver();
          // A null binder leaves the receiver with a null callback.
          IBinder binder = parcel.readStrongBinder();
          IResultCallback callback = null;
          if (binder != null) {
            // In the same process, queryLocalInterface returns the callback object itself.
            // Otherwise the remote binder is wrapped in a proxy that forwards calls over IPC.
            IInterface local = binder.queryLocalInterface(IResultCallback.DESCRIPTOR);
            if (local != null && local instanceof IResultCallback) {
              callback = (IResultCallback) local;
            } else {
              ResultCallbackProxy proxy = new ResultCallbackProxy();
              callback = proxy;
              proxy.remote = binder;
            }
          }
          receiver.callback = callback;
          return receiver;
        }
    }
  }

  @Override
  public final Object[] newArray(int i) {
    switch (type) {
      case 0:
        return new MediaBrowserCompat.MediaItem[i];
      case 1:
        return new MediaDescriptionCompat[i];
      case 2:
        return new MediaMetadataCompat[i];
      case 3:
        return new MediaSessionCompat.QueueItem[i];
      case 4:
        return new MediaSessionCompat.Token[i];
      case 5:
        return new ParcelableVolumeInfo[i];
      case 6:
        return new PlaybackStateCompat[i];
      case 7:
        return new RatingCompat[i];
      default:
        return new RemoteResultReceiver[i];
    }
  }
}
