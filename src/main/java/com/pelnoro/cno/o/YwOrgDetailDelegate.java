/*
 * Callbacks for item clicks in the organization detail screen; sub-list clicks also pass which
 * sub-list was tapped.
 */
package com.pelnoro.cno.o;

import com.pelnoro.cno.YwOrganizationVo;

public interface YwOrgDetailDelegate {
    public void onMainListViewItemClick(YwOrganizationVo vo, int position);

    public void onSubListViewItemClick(YwOrganizationVo vo, int subPosition, int listviewIndex);
}
