package unnamed;

import android.content.res.AssetManager;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.data.AssetPathFetcher;

import java.io.IOException;

/**
 * An {@link AssetPathFetcher} that loads {@link ParcelFileDescriptor}s from local asset files.
 */
public class AssetParcelFileDescriptorFetcher extends AssetPathFetcher<ParcelFileDescriptor> {

    public AssetParcelFileDescriptorFetcher(AssetManager assetManager, String path) {
        super(assetManager, path);
    }

    @Override
    protected ParcelFileDescriptor loadResource(AssetManager assetManager, String path) throws IOException {
        return assetManager.openFd(path).getParcelFileDescriptor();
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
