/*
 * Shows a list of per-app traffic entries, each row with its formatted size, app name, app icon
 * and a progress bar giving the app's share of a total. updateData replaces the entries and the
 * total together and then redraws every row. Each row is bound by its position in that list.
 */
package com.xm.trafficfengye.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.xm.trafficfengye.databinding.SenlinRecycleItemAppInfoBinding
import unnamed.AppTrafficInfo
import unnamed.FileSizeFormatter

class SenlinAppTrafficAdapter : RecyclerView.Adapter<SenlinAppTrafficAdapter.AppTrafficViewHolder>() {

    /**
     * Filled only by updateData, and its order is the order of the rows on screen.
     */
    private val trafficInfos = ArrayList<AppTrafficInfo>()

    private var totalTraffic: Long = 0 // 总流量

    override fun onBindViewHolder(holder: AppTrafficViewHolder, position: Int) {
        // Every row gets the same total, so the bars are shares of one sum and can be compared.
        holder.bind(trafficInfos[position], totalTraffic)
    }

    override fun getItemCount(): Int {
        return trafficInfos.size
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateData(newData: List<AppTrafficInfo>, totalTraffic: Long) {
        // The total is stored before the list is swapped and the change is reported, so no row is
        // bound with a new total but old entries.
        this.totalTraffic = totalTraffic
        this.trafficInfos.clear()
        this.trafficInfos.addAll(newData)
        // A full refresh redraws every row, with no per-item animation.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppTrafficViewHolder {
        // The view is not attached here because RecyclerView adds the row view itself.
        val binding = SenlinRecycleItemAppInfoBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return AppTrafficViewHolder(binding)
    }


    class AppTrafficViewHolder(private val binding: SenlinRecycleItemAppInfoBinding) : RecyclerView.ViewHolder(
        binding.root
    ) {

        fun bind(appTrafficInfo: AppTrafficInfo, totalTraffic: Long) {
            binding.tvTraffic.text = FileSizeFormatter.formatSize(appTrafficInfo.traffic)
            binding.tvAppName.text = appTrafficInfo.appName
            binding.ivAppIcon.setImageDrawable(
                itemView.context.packageManager.getApplicationIcon(appTrafficInfo.packageName)
            )
            // A zero total would divide by zero, so the bar is set to zero then. Example: 250
            // of 1000 bytes gives 25.
            if (totalTraffic != 0L) {
                // Dividing by a Double avoids Long division, which would give 0 for any app below
                // the total; toInt then truncates, so 2.5% shows as 2.
                binding.progressBar.progress = (appTrafficInfo.traffic / totalTraffic.toDouble() * 100).toInt()
            } else {
                binding.progressBar.progress = 0
            }
        }
    }
}
