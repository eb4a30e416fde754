package unnamed;

import android.content.res.AssetManager;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;

import java.io.IOException;

/**
 * An {@link AssetFetcher} that loads {@link ParcelFileDescriptor}s from local asset files.
 */
public class AssetParcelFileDescriptorFetcher extends AssetFetcher<ParcelFileDescriptor> {

    public AssetParcelFileDescriptorFetcher(AssetManager assetManager, String str) {
        super(assetManager, str);
    }

    @Override
    protected ParcelFileDescriptor loadResource(AssetManager assetManager, String str) throws IOException {
        return assetManager.openFd(str).getParcelFileDescriptor();
    }

    @Override
    protected void close(ParcelFileDescriptor parcelFileDescriptor) throws IOException {
        parcelFileDescriptor.close();
    }

    @Override
    @NonNull
    public Class<ParcelFileDescriptor> getDataClass() {
        return ParcelFileDescriptor.class;
    }
}
