package courses

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evvalio.databinding.ItemProfileCourseBinding
import com.evvalio.model.user.MyCourse
import kotlin.math.roundToInt

/**
 * The profile's list of the user's courses, each with its name and completion percentage.
 */
class CourseAdapter(private val courses: MutableList<MyCourse>) : RecyclerView.Adapter<CourseAdapter.CourseViewHolder>() {

    class CourseViewHolder(val binding: ItemProfileCourseBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount() = courses.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        CourseViewHolder(ItemProfileCourseBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: CourseViewHolder, position: Int) {
        val course = courses[position]
        val percent = course.percentage.roundToInt()
        holder.binding.nameText.text = course.name
        holder.binding.progressBar.progress = percent
        holder.binding.percentText.text = "$percent%"
    }
}
