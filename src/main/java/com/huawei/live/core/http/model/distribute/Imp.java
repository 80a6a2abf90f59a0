/*
 * Describes one slot in a distribute request, which fastjson serializes to JSON under the names
 * given in each @JSONField. Callers normally get instances from the static build* factories. Each
 * factory calls commonBuilder, which rejects an empty positionId by logging and returning null, or
 * otherwise seeds an ImpBuilder with positionId and type. The factory then adds its own mix of
 * context, items, creativeTypes, limit, impExs, materialFields or showWindowModel and calls
 * build(). Every factory can therefore return null, so callers must check. Fields stay public and
 * mutable after build, and equals and hashCode read all fifteen of them.
 */
package com.huawei.live.core.http.model.distribute;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.StringUtils;

import java.util.List;

@Keep
public class Imp {
    /**
     * Log tag used by commonBuilder when it rejects a position id.
     */
    private static final String TAG = "Imp";

    @JSONField(name = "componentInfoId")
    public String componentInfoId;

    @JSONField(name = "positionId")
    public String positionId;

    /**
     * Boxed so it can stay null; ImpBuilder has no chained setter for it, so every factory leaves
     * it null and only direct assignment or setDataSource fills it.
     */
    @JSONField(name = "dataSource")
    public Integer dataSource;

    /**
     * Primitive, so it holds 0 when never set; commonBuilder always sets it, either to 0 or 1 from
     * most factories or to the caller's value in buildBasicImp and buildSearchGuidSrvRankingImp.
     */
    @JSONField(name = "type")
    public int type;

    @JSONField(name = "creativeTypes")
    public List<Integer> creativeTypes;

    @JSONField(name = "supportCreativeTypes")
    public List<SupportCreativeType> supportCreativeTypes;

    @JSONField(name = "items")
    public List<Item> items;

    @JSONField(name = "topItems")
    public List<Item> topItems;

    /**
     * Top-level limit, which among the factories only buildTodayRecommendImp sets; buildImp puts
     * its limit into the Context instead, so which field carries a limit depends on the factory
     * used.
     */
    @JSONField(name = "limit")
    public Integer limit;

    @JSONField(name = "context")
    public Context context;

    /**
     * The JSON key is impEXs, with a capital EX, unlike the Java field name, and serialized output
     * uses the annotated name.
     */
    @JSONField(name = "impEXs")
    public List<ImpEx> impExs;

    @JSONField(name = "subChannelCode")
    public String subChannelCode;

    @JSONField(name = "materialFields")
    public List<String> materialFields;

    @JSONField(name = "showWindowModel")
    public ShowWindowModel showWindowModel;

    @JSONField(name = "cpList")
    public List<DataSource> cpList;

    /**
     * Returns an Imp holding only positionId and the given type, or null when commonBuilder
     * rejects the id.
     */
    public static Imp buildBasicImp(String positionId, int type) {
        ImpBuilder builder = commonBuilder(positionId, type);
        return builder == null ? null : builder.build();
    }

    /**
     * Delegates to the six-argument buildImp and passes subChannelCode through as that method's
     * type argument, so it lands in the Context rather than in the subChannelCode field; impExs
     * and showWindowModel are null.
     */
    public static Imp buildBasicStaggeredImp(String positionId, int limit, int subChannelCode, Page page) {
        return buildImp(positionId, limit, subChannelCode, null, null, page);
    }

    /**
     * Fixes type at 1 and wraps page and contents in a Context; items and creativeTypes stay null.
     */
    public static Imp buildDetail(String positionId, List<Content> contents, Page page) {
        ImpBuilder builder = commonBuilder(positionId, 1);
        return builder == null
                ? null
                : builder.context(Context.builder().page(page).contents(contents).build()).build();
    }

    /**
     * Uses type 0, unlike the context-only factories, and carries creativeTypes and items
     * alongside a Context that holds only page.
     */
    public static Imp buildDetailMainPhotoUrl(String positionId, List<Integer> creativeTypes, List<Item> items, Page page) {
        ImpBuilder builder = commonBuilder(positionId, 0);
        return builder == null
                ? null
                : builder.creativeTypes(creativeTypes)
                .items(items)
                .context(Context.builder().page(page).build())
                .build();
    }

    /**
     * Overload for callers with no impExs; its int arguments are boxed to match the Integer
     * parameters of the overload it calls.
     */
    public static Imp buildImp(String positionId, int limit, int type, ShowWindowModel showWindowModel, Page page) {
        return buildImp(positionId, limit, type, null, showWindowModel, page);
    }

    /**
     * Takes a boxed limit and type so either may be null and is simply passed into the Context;
     * the Imp itself always gets type 1 and a null top-level limit.
     */
    public static Imp buildImp(String positionId, Integer limit, Integer type, List<ImpEx> impEX, ShowWindowModel showWindowModel, Page page) {
        // The Context is built before the positionId check, so it is created and then discarded
        // whenever commonBuilder returns null.
        Context context = Context.builder().limit(limit).type(type).page(page).build();
        ImpBuilder builder = commonBuilder(positionId, 1);
        return builder == null
                ? null
                : builder.context(context)
                .impExs(impEX)
                .showWindowModel(showWindowModel)
                .build();
    }

    /**
     * Type 1 with a page-only Context plus materialFields; buildWidgetRecommendImp also sets
     * materialFields but gives no Context.
     */
    public static Imp buildPageImp(String positionId, List<String> materialFields, Page page) {
        Context context = Context.builder().page(page).build();
        ImpBuilder builder = commonBuilder(positionId, 1);
        return builder == null ? null : builder.materialFields(materialFields).context(context).build();
    }

    /**
     * Smallest context-bearing form: type 1 and a Context with only page set.
     */
    public static Imp buildRecommendImp(String positionId, Page page) {
        Context context = Context.builder().page(page).build();
        ImpBuilder builder = commonBuilder(positionId, 1);
        return builder == null ? null : builder.context(context).build();
    }

    /**
     * Same body as buildBasicImp: positionId and the caller-supplied type, nothing else.
     */
    public static Imp buildSearchGuidSrvRankingImp(String positionId, int type) {
        ImpBuilder builder = commonBuilder(positionId, type);
        return builder == null ? null : builder.build();
    }

    /**
     * Type 0 with items and a page-only Context; this matches buildDetailMainPhotoUrl except that
     * creativeTypes stays null.
     */
    public static Imp buildSerService(String positionId, List<Item> items, Page page) {
        ImpBuilder builder = commonBuilder(positionId, 0);
        return builder == null
                ? null
                : builder.items(items).context(Context.builder().page(page).build()).build();
    }

    /**
     * Sets the top-level limit rather than a limit inside Context; for example, limit 10 yields
     * getLimit() == 10 while the Context holds only page.
     */
    public static Imp buildTodayRecommendImp(String positionId, int limit, Page page) {
        Context context = Context.builder().page(page).build();
        ImpBuilder builder = commonBuilder(positionId, 1);
        return builder == null ? null : builder.context(context).limit(limit).build();
    }

    /**
     * Leaves context null, the only factory with a fixed type of 1 that sets no Context.
     */
    public static Imp buildWidgetRecommendImp(String positionId, List<String> materialFields) {
        ImpBuilder builder = commonBuilder(positionId, 1);
        return builder == null ? null : builder.materialFields(materialFields).build();
    }

    /**
     * Shared guard for every factory. When StringUtils.isEmpty reports the id empty, it logs an
     * error and returns null, which each factory turns into a null Imp. Otherwise it returns a
     * builder that already holds positionId and type.
     */
    private static ImpBuilder commonBuilder(String positionId, int type) {
        if (StringUtils.isEmpty(positionId)) {
            Logger.error(TAG, "positionId is null");
            return null;
        }

        // Starts a fresh ImpBuilder on each call, so no builder state is shared between factory
        // calls.
        return Imp.builder().positionId(positionId).type(type);
    }

    /**
     * All-fields constructor used by ImpBuilder.build(); it stores the list and object references
     * as given, so later changes to a passed list show through the Imp.
     */
    public Imp(String componentInfoId, String positionId, Integer dataSource, int type, List<Integer> creativeTypes,
               List<SupportCreativeType> supportCreativeTypes, List<Item> items, List<Item> topItems, Integer limit,
               Context context, List<ImpEx> impExs, String subChannelCode, List<String> materialFields,
               ShowWindowModel showWindowModel, List<DataSource> cpList) {
        this.componentInfoId = componentInfoId;
        this.positionId = positionId;
        this.dataSource = dataSource;
        this.type = type;
        this.creativeTypes = creativeTypes;
        this.supportCreativeTypes = supportCreativeTypes;
        this.items = items;
        this.topItems = topItems;
        this.limit = limit;
        this.context = context;
        this.impExs = impExs;
        this.subChannelCode = subChannelCode;
        this.materialFields = materialFields;
        this.showWindowModel = showWindowModel;
        this.cpList = cpList;
    }

    /**
     * Each call returns a new builder whose reference fields start at null and whose type starts
     * at 0.
     */
    public static ImpBuilder builder() {
        return new ImpBuilder();
    }

    public String getComponentInfoId() {
        return this.componentInfoId;
    }

    public String getPositionId() {
        return this.positionId;
    }

    public Integer getDataSource() {
        return this.dataSource;
    }

    public int getType() {
        return this.type;
    }

    public List<Integer> getCreativeTypes() {
        return this.creativeTypes;
    }

    public List<SupportCreativeType> getSupportCreativeTypes() {
        return this.supportCreativeTypes;
    }

    public List<Item> getItems() {
        return this.items;
    }

    public List<Item> getTopItems() {
        return this.topItems;
    }

    public Integer getLimit() {
        return this.limit;
    }

    public Context getContext() {
        return this.context;
    }

    public List<ImpEx> getImpExs() {
        return this.impExs;
    }

    public String getSubChannelCode() {
        return this.subChannelCode;
    }

    public List<String> getMaterialFields() {
        return this.materialFields;
    }

    public ShowWindowModel getShowWindowModel() {
        return this.showWindowModel;
    }

    public List<DataSource> getCpList() {
        return this.cpList;
    }

    public void setComponentInfoId(String componentInfoId) {
        this.componentInfoId = componentInfoId;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public void setDataSource(Integer dataSource) {
        this.dataSource = dataSource;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setCreativeTypes(List<Integer> creativeTypes) {
        this.creativeTypes = creativeTypes;
    }

    public void setSupportCreativeTypes(List<SupportCreativeType> supportCreativeTypes) {
        this.supportCreativeTypes = supportCreativeTypes;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }

    public void setTopItems(List<Item> topItems) {
        this.topItems = topItems;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setImpExs(List<ImpEx> impExs) {
        this.impExs = impExs;
    }

    public void setSubChannelCode(String subChannelCode) {
        this.subChannelCode = subChannelCode;
    }

    public void setMaterialFields(List<String> materialFields) {
        this.materialFields = materialFields;
    }

    public void setShowWindowModel(ShowWindowModel showWindowModel) {
        this.showWindowModel = showWindowModel;
    }

    public void setCpList(List<DataSource> cpList) {
        this.cpList = cpList;
    }

    /**
     * Keeps equals symmetric with subclasses: a subclass that overrides canEqual to require its
     * own type makes equality with a plain Imp fail in both directions.
     */
    public boolean canEqual(Object other) {
        return other instanceof Imp;
    }

    /**
     * Compares the fifteen fields in declaration order and returns false at the first mismatch;
     * two nulls count as equal, and lists compare through their own equals, which for standard
     * List types means the same elements in the same order.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof Imp)) {
            return false;
        }
        Imp other = (Imp) o;
        // Asks the other object, not this one, so a subclass with a narrower canEqual can refuse
        // the match.
        if (!other.canEqual(this)) {
            return false;
        }
        String this$componentInfoId = this.getComponentInfoId();
        String other$componentInfoId = other.getComponentInfoId();
        if (this$componentInfoId == null ? other$componentInfoId != null : !this$componentInfoId.equals(other$componentInfoId)) {
            return false;
        }
        String this$positionId = this.getPositionId();
        String other$positionId = other.getPositionId();
        if (this$positionId == null ? other$positionId != null : !this$positionId.equals(other$positionId)) {
            return false;
        }
        Integer this$dataSource = this.getDataSource();
        Integer other$dataSource = other.getDataSource();
        if (this$dataSource == null ? other$dataSource != null : !this$dataSource.equals(other$dataSource)) {
            return false;
        }
        // type is a primitive int, so it is compared with != instead of a null-safe equals.
        if (this.getType() != other.getType()) {
            return false;
        }
        List<Integer> this$creativeTypes = this.getCreativeTypes();
        List<Integer> other$creativeTypes = other.getCreativeTypes();
        if (this$creativeTypes == null ? other$creativeTypes != null : !this$creativeTypes.equals(other$creativeTypes)) {
            return false;
        }
        List<SupportCreativeType> this$supportCreativeTypes = this.getSupportCreativeTypes();
        List<SupportCreativeType> other$supportCreativeTypes = other.getSupportCreativeTypes();
        if (this$supportCreativeTypes == null ? other$supportCreativeTypes != null : !this$supportCreativeTypes.equals(other$supportCreativeTypes)) {
            return false;
        }
        List<Item> this$items = this.getItems();
        List<Item> other$items = other.getItems();
        if (this$items == null ? other$items != null : !this$items.equals(other$items)) {
            return false;
        }
        List<Item> this$topItems = this.getTopItems();
        List<Item> other$topItems = other.getTopItems();
        if (this$topItems == null ? other$topItems != null : !this$topItems.equals(other$topItems)) {
            return false;
        }
        Integer this$limit = this.getLimit();
        Integer other$limit = other.getLimit();
        if (this$limit == null ? other$limit != null : !this$limit.equals(other$limit)) {
            return false;
        }
        Context this$context = this.getContext();
        Context other$context = other.getContext();
        if (this$context == null ? other$context != null : !this$context.equals(other$context)) {
            return false;
        }
        List<ImpEx> this$impExs = this.getImpExs();
        List<ImpEx> other$impExs = other.getImpExs();
        if (this$impExs == null ? other$impExs != null : !this$impExs.equals(other$impExs)) {
            return false;
        }
        String this$subChannelCode = this.getSubChannelCode();
        String other$subChannelCode = other.getSubChannelCode();
        if (this$subChannelCode == null ? other$subChannelCode != null : !this$subChannelCode.equals(other$subChannelCode)) {
            return false;
        }
        List<String> this$materialFields = this.getMaterialFields();
        List<String> other$materialFields = other.getMaterialFields();
        if (this$materialFields == null ? other$materialFields != null : !this$materialFields.equals(other$materialFields)) {
            return false;
        }
        ShowWindowModel this$showWindowModel = this.getShowWindowModel();
        ShowWindowModel other$showWindowModel = other.getShowWindowModel();
        if (this$showWindowModel == null ? other$showWindowModel != null : !this$showWindowModel.equals(other$showWindowModel)) {
            return false;
        }
        List<DataSource> this$cpList = this.getCpList();
        List<DataSource> other$cpList = other.getCpList();
        if (this$cpList == null ? other$cpList != null : !this$cpList.equals(other$cpList)) {
            return false;
        }
        return true;
    }

    /**
     * Combines the same fifteen fields as equals, so equal objects hash alike; each step
     * multiplies the running value by 59 and adds the field's hash, or 43 for null, and int
     * overflow wraps silently.
     */
    @Override
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        String $componentInfoId = this.getComponentInfoId();
        result = result * PRIME + ($componentInfoId == null ? 43 : $componentInfoId.hashCode());
        String $positionId = this.getPositionId();
        result = result * PRIME + ($positionId == null ? 43 : $positionId.hashCode());
        Integer $dataSource = this.getDataSource();
        result = result * PRIME + ($dataSource == null ? 43 : $dataSource.hashCode());
        // With componentInfoId, positionId and dataSource all null, the running value is
        // ((1*59+43)*59+43)*59+43 = 357642, so this step gives 357642*59 + type = 21100878 + type.
        result = result * PRIME + this.getType();
        List<Integer> $creativeTypes = this.getCreativeTypes();
        result = result * PRIME + ($creativeTypes == null ? 43 : $creativeTypes.hashCode());
        List<SupportCreativeType> $supportCreativeTypes = this.getSupportCreativeTypes();
        result = result * PRIME + ($supportCreativeTypes == null ? 43 : $supportCreativeTypes.hashCode());
        List<Item> $items = this.getItems();
        result = result * PRIME + ($items == null ? 43 : $items.hashCode());
        List<Item> $topItems = this.getTopItems();
        result = result * PRIME + ($topItems == null ? 43 : $topItems.hashCode());
        Integer $limit = this.getLimit();
        result = result * PRIME + ($limit == null ? 43 : $limit.hashCode());
        Context $context = this.getContext();
        result = result * PRIME + ($context == null ? 43 : $context.hashCode());
        List<ImpEx> $impExs = this.getImpExs();
        result = result * PRIME + ($impExs == null ? 43 : $impExs.hashCode());
        String $subChannelCode = this.getSubChannelCode();
        result = result * PRIME + ($subChannelCode == null ? 43 : $subChannelCode.hashCode());
        List<String> $materialFields = this.getMaterialFields();
        result = result * PRIME + ($materialFields == null ? 43 : $materialFields.hashCode());
        ShowWindowModel $showWindowModel = this.getShowWindowModel();
        result = result * PRIME + ($showWindowModel == null ? 43 : $showWindowModel.hashCode());
        List<DataSource> $cpList = this.getCpList();
        result = result * PRIME + ($cpList == null ? 43 : $cpList.hashCode());
        return result;
    }

    /**
     * Prints every field through its getter; nested objects and lists use their own toString, so
     * output grows with list contents.
     */
    @Override
    public String toString() {
        return "Imp(componentInfoId=" + this.getComponentInfoId() + ", positionId=" + this.getPositionId() + ", dataSource=" + this.getDataSource() + ", type=" + this.getType() + ", creativeTypes=" + this.getCreativeTypes() + ", supportCreativeTypes=" + this.getSupportCreativeTypes() + ", items=" + this.getItems() + ", topItems=" + this.getTopItems() + ", limit=" + this.getLimit() + ", context=" + this.getContext() + ", impExs=" + this.getImpExs() + ", subChannelCode=" + this.getSubChannelCode() + ", materialFields=" + this.getMaterialFields() + ", showWindowModel=" + this.getShowWindowModel() + ", cpList=" + this.getCpList() + ")";
    }

    /**
     * Mutable builder for the same fifteen fields, with chained setters for nine of them. The
     * other six (componentInfoId, dataSource, supportCreativeTypes, topItems, subChannelCode,
     * cpList) can be filled only by assigning the public fields before build().
     */
    public static class ImpBuilder {

        public String componentInfoId;

        public String positionId;

        public Integer dataSource;

        public int type;

        public List<Integer> creativeTypes;

        public List<SupportCreativeType> supportCreativeTypes;

        public List<Item> items;

        public List<Item> topItems;

        public Integer limit;

        public Context context;

        public List<ImpEx> impExs;

        public String subChannelCode;

        public List<String> materialFields;

        public ShowWindowModel showWindowModel;

        public List<DataSource> cpList;

        /**
         * Each setter stores its value and returns this so calls chain; calling one twice keeps
         * the last value.
         */
        public ImpBuilder positionId(String positionId) {
            this.positionId = positionId;
            return this;
        }

        public ImpBuilder type(int type) {
            this.type = type;
            return this;
        }

        public ImpBuilder creativeTypes(List<Integer> creativeTypes) {
            this.creativeTypes = creativeTypes;
            return this;
        }

        public ImpBuilder items(List<Item> items) {
            this.items = items;
            return this;
        }

        public ImpBuilder limit(Integer limit) {
            this.limit = limit;
            return this;
        }

        public ImpBuilder context(Context context) {
            this.context = context;
            return this;
        }

        public ImpBuilder impExs(List<ImpEx> impExs) {
            this.impExs = impExs;
            return this;
        }

        public ImpBuilder materialFields(List<String> materialFields) {
            this.materialFields = materialFields;
            return this;
        }

        public ImpBuilder showWindowModel(ShowWindowModel showWindowModel) {
            this.showWindowModel = showWindowModel;
            return this;
        }

        /**
         * Creates a new Imp from the current field values; the builder keeps those values, so
         * calling build again yields another Imp sharing the same list references.
         */
        public Imp build() {
            return new Imp(componentInfoId, positionId, dataSource, type, creativeTypes, supportCreativeTypes, items, topItems, limit, context, impExs,
                    subChannelCode, materialFields, showWindowModel, cpList);
        }

        @Override
        public String toString() {
            return "Imp.ImpBuilder(componentInfoId=" + this.componentInfoId + ", positionId=" + this.positionId + ", dataSource=" + this.dataSource + ", type=" + this.type + ", creativeTypes=" + this.creativeTypes + ", supportCreativeTypes=" + this.supportCreativeTypes + ", items=" + this.items + ", topItems=" + this.topItems + ", limit=" + this.limit + ", context=" + this.context + ", impExs=" + this.impExs + ", subChannelCode=" + this.subChannelCode + ", materialFields=" + this.materialFields + ", showWindowModel=" + this.showWindowModel + ", cpList=" + this.cpList + ")";
        }
    }
}
