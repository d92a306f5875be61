package unnamed

/**
 * The feed's like-and-tip row: the footprint's tip row, plus the limits of the current photo
 * counts that the feed reports (PhotoListViewModel.LimitInfo).
 */
class PhotoBottomProvider : PhotoTipProvider("photo") {
    var limitInfo: PhotoListViewModel.LimitInfo? = null
}
