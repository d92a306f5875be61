/*
 * Loads the device's photo albums on the IO dispatcher, then prepends a combined album of all
 * photos, drops empty albums and publishes the result to albums on the main thread.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ralrelio.xiaodupi.model.picker.Album
import kotlinx.coroutines.Dispatchers
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LocalPhotoViewModel : ViewModel() {

    val albums: MutableLiveData<List<Album>> = MutableLiveData()

    fun loadLocalPhotos(context: Context) {
        viewModelScope.launch(Dispatchers.Main) {
            val albumList = withContext(Dispatchers.IO) { PhotoQueryUtils.queryPhotos(context.contentResolver, false) }
            // Combined album holding every photo, in descending order
            val allPhotoAlbum = Album()
            allPhotoAlbum.name = "所有图片"
            albumList.forEach { album -> allPhotoAlbum.photos.addAll(album.photos) }
            allPhotoAlbum.photos.sort()
            allPhotoAlbum.photos.reverse()
            // Index 0 puts the combined album first; when there are no photos at all, the filter
            // below drops it and an empty list is published.
            albumList.add(0, allPhotoAlbum)
            val list = arrayListOf<Album>()
            albumList.forEach { album -> if(album.photos != null && album.photos.size > 0) list.add(album) }
            albums.value = list
        }
    }

}
